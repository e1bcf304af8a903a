/* Stand-in for Google Play services: matches handed out by a result. */
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class TurnBasedMatchBuffer extends AbstractDataBuffer<TurnBasedMatch> {
	TurnBasedMatchBuffer(List<TurnBasedMatch> matches) {
		super(matches);
	}
}
