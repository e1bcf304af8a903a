/* Stand-in for Google Play services: leaderboards handed out by a result. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class LeaderboardBuffer extends AbstractDataBuffer<Leaderboard> {
	LeaderboardBuffer(List<Leaderboard> leaderboards) {
		super(leaderboards);
	}
}
