/* Stand-in for Google Play services: the result type of an invitations load, which the library reads (the stand-in makes no such load). */
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.Result;

public interface Invitations {
	interface LoadInvitationsResult extends Result {
		InvitationBuffer getInvitations();
	}
}
