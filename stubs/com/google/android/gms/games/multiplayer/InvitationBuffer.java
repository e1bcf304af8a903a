/* Stand-in for Google Play services: invitations handed out by a result. */
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class InvitationBuffer extends AbstractDataBuffer<Invitation> {
	InvitationBuffer(List<Invitation> invitations) {
		super(invitations);
	}
}
