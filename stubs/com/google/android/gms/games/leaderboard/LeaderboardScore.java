/* Stand-in for Google Play services: a player's best score on a leaderboard, with its rank. */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {
	private final String displayRank, displayScore, scoreHolderDisplayName;

	LeaderboardScore(String displayRank, String displayScore, String scoreHolderDisplayName) {
		this.displayRank = displayRank;
		this.displayScore = displayScore;
		this.scoreHolderDisplayName = scoreHolderDisplayName;
	}

	public String getDisplayRank() {
		return displayRank;
	}

	public String getDisplayScore() {
		return displayScore;
	}

	public String getScoreHolderDisplayName() {
		return scoreHolderDisplayName;
	}
}
