/* Stand-in for Google Play services: what a score submission did; scores never expire here, so every time span has the same result. */
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
	private final String leaderboardId, playerId;
	private final Result result;

	ScoreSubmissionData(String leaderboardId, String playerId, Result result) {
		this.leaderboardId = leaderboardId;
		this.playerId = playerId;
		this.result = result;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public Result getScoreResult(int timeSpan) {
		return result;
	}

	/** The player's best score after the submission, and whether the submitted one became it. */
	public static final class Result {
		public final long rawScore;
		public final String formattedScore;
		public final String scoreTag;
		public final boolean newBest;

		Result(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
			this.rawScore = rawScore;
			this.formattedScore = formattedScore;
			this.scoreTag = scoreTag;
			this.newBest = newBest;
		}
	}
}
