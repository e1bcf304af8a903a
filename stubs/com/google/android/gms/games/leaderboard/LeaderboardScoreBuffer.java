/* Stand-in for Google Play services: a run of ranked scores of one leaderboard, from rank first + 1. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
	final String leaderboardId;
	final int first;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores, String leaderboardId, int first) {
		super(scores);
		this.leaderboardId = leaderboardId;
		this.first = first;
	}
}
