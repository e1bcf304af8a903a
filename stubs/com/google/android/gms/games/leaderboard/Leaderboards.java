/*
 * Stand-in for Google Play services: the best scores PlayServer keeps, ranked highest first (time span
 * and collection change nothing); loading more gives the buffer's scores plus a page after (0) or before (1).
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
	private static final int PAGE_DIRECTION_NEXT = 0;

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, boolean forceReload) {
		PlayServer.signedIn(client);
		ArrayList<Leaderboard> list = new ArrayList<>();
		for (Map.Entry<String, String> e : PlayServer.leaderboards.entrySet())
			list.add(new Leaderboard(e.getKey(), e.getValue()));
		return new PendingResult<>(new Outcome(new LeaderboardBuffer(list), null));
	}

	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		String player = PlayServer.signedIn(client).getPlayerId();
		boolean newBest = PlayServer.submitScore(leaderboardId, player, score);
		long best = PlayServer.scores.get(leaderboardId).get(player);
		// The formatted score is the plain number here, and the tag is always null. The library
		// formats the score as the leaderboard's settings say, for example as a time or an amount
		// of money.
		ScoreSubmissionData.Result result = new ScoreSubmissionData.Result(best, String.valueOf(best), null, newBest);
		return new PendingResult<>(new Outcome(new ScoreSubmissionData(leaderboardId, player, result), null));
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		PlayServer.signedIn(client);
		// maxResults is not checked here or in loadMoreScores, so 0 gives an empty page. The
		// library takes only 1 to 25.
		return scores(leaderboardId, 0, maxResults);
	}

	public PendingResult<LoadScoresResult> loadMoreScores(GoogleApiClient client, LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
		PlayServer.signedIn(client);
		int first = buffer.first, end = buffer.first + buffer.getCount();
		if (pageDirection == PAGE_DIRECTION_NEXT)
			end += maxResults;
		else
			first = Math.max(0, first - maxResults);
		return scores(buffer.leaderboardId, first, end - first);
	}

	/** Ranks first + 1 to first + count; an unknown leaderboard has no scores (and is given as null). */
	private static PendingResult<LoadScoresResult> scores(String leaderboardId, int first, int count) {
		Map<String, Long> best = PlayServer.scores.get(leaderboardId);
		List<Map.Entry<String, Long>> ranked = new ArrayList<>();
		if (best != null)
			ranked.addAll(best.entrySet());
		ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		ArrayList<LeaderboardScore> page = new ArrayList<>();
		for (int i = first; i < Math.min(ranked.size(), first + count); i++) {
			Player holder = PlayServer.players.get(ranked.get(i).getKey());
			String name = holder != null ? holder.getDisplayName() : ranked.get(i).getKey();
			page.add(new LeaderboardScore(String.valueOf(i + 1), String.valueOf(ranked.get(i).getValue()), name));
		}
		String name = PlayServer.leaderboards.get(leaderboardId);
		Leaderboard leaderboard = name == null ? null : new Leaderboard(leaderboardId, name);
		return new PendingResult<>(new Outcome(new LeaderboardScoreBuffer(page, leaderboardId, first), leaderboard));
	}

	public interface LeaderboardMetadataResult extends Result {
		LeaderboardBuffer getLeaderboards();
	}

	/** Read by the library; no request of the stand-in gives one. */
	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	public interface LoadScoresResult extends Result {
		Leaderboard getLeaderboard();

		LeaderboardScoreBuffer getScores();
	}

	public interface SubmitScoreResult extends Result {
		ScoreSubmissionData getScoreData();
	}

	private static final class Outcome extends Status implements LeaderboardMetadataResult, LoadScoresResult, SubmitScoreResult {
		private final Object data;
		private final Leaderboard leaderboard;

		Outcome(Object data, Leaderboard leaderboard) {
			super(0);
			this.data = data;
			this.leaderboard = leaderboard;
		}

		@Override
		public LeaderboardBuffer getLeaderboards() {
			return (LeaderboardBuffer) data;
		}

		@Override
		public Leaderboard getLeaderboard() {
			return leaderboard;
		}

		@Override
		public LeaderboardScoreBuffer getScores() {
			return (LeaderboardScoreBuffer) data;
		}

		@Override
		public ScoreSubmissionData getScoreData() {
			return (ScoreSubmissionData) data;
		}
	}
}
