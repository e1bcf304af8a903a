package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Wraps Games.Leaderboards; each call uses the API client from GooglePlayConnection, and the
 * requests return pending results.
 */
@BA.ShortName("GPlayLeaderboards")
public class LeaderboardsWrapper
{
	/**
	 * Stays null until Initialize runs, and every call dereferences it without a check.
	 */
	private Leaderboards _Leaderboards = null;

	/**Initialize the wrapper.*/
	public void Initialize()
	{
		// Only the API is taken here; the client is read again at every call.
		_Leaderboards = Games.Leaderboards;
	}

	/**Returns an Intent that shows all the leaderboards of the game (to start for result).*/
	public Intent GetAllLeaderboardsIntent()
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Leaderboards.GetAllLeaderboardsIntent");

		return _Leaderboards.getAllLeaderboardsIntent(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Loads the leaderboards of the game.<br>
	 * If 'ForceReload' is specified, it performs a network fetch to ensure data is up-to-date.
	 */
	public PendingResultWrapper LoadLeaderboardMetadata(boolean ForceReload)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Leaderboards.LoadLeaderboardMetadata: ForceReload=" + ForceReload);

		PendingResult<Leaderboards.LeaderboardMetadataResult> PR = _Leaderboards.loadLeaderboardMetadata(
				GooglePlayConnection.getAPIclient(),
				ForceReload);

		// The class passed must match the type argument of PR, here the metadata result.
		return new PendingResultWrapper(PR, Leaderboards.LeaderboardMetadataResult.class);
	}

	/**Submits a score to a leaderboard and waits for the server to confirm it.*/
	public PendingResultWrapper SubmitScoreImmediate(String LeaderboardId, long Score)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Leaderboards.SubmitScoreImmediate: LeaderboardId=" + LeaderboardId + " Score=" + Score);

		// Score is a long, so totals beyond the int range pass through unchanged.
		PendingResult<Leaderboards.SubmitScoreResult> PR = _Leaderboards.submitScoreImmediate(
				GooglePlayConnection.getAPIclient(),
				LeaderboardId,
				Score);

		return new PendingResultWrapper(PR, Leaderboards.SubmitScoreResult.class);
	}

	/**
	 * Loads the top scores of a leaderboard.<br>
	 * TimeSpan: 0 daily, 1 weekly, 2 all time. Collection: 0 public, 1 social.
	 */
	public PendingResultWrapper LoadTopScores(String LeaderboardId, int TimeSpan, int Collection, int MaxResults)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Leaderboards.LoadTopScores: LeaderboardId=" + LeaderboardId + " TimeSpan=" + TimeSpan
					+ " Collection=" + Collection + " MaxResults=" + MaxResults);

		// TimeSpan, Collection and MaxResults go to the API as raw ints; values outside the codes
		// above are not checked here.
		PendingResult<Leaderboards.LoadScoresResult> PR = _Leaderboards.loadTopScores(
				GooglePlayConnection.getAPIclient(),
				LeaderboardId,
				TimeSpan,
				Collection,
				MaxResults);

		// This result carries the score buffer that LoadMoreScores takes back to fetch the next or
		// previous page.
		return new PendingResultWrapper(PR, Leaderboards.LoadScoresResult.class);
	}

	/**
	 * Loads another page of scores for the buffer of a previous result (its "ScoreBuffer" entry).<br>
	 * PageDirection: 0 next, 1 previous.
	 */
	public PendingResultWrapper LoadMoreScores(Object Buffer, int MaxResults, int PageDirection)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Leaderboards.LoadMoreScores: MaxResults=" + MaxResults + " PageDirection=" + PageDirection);

		// The buffer comes back from B4A as a plain Object; anything else than a score buffer
		// throws ClassCastException here.
		PendingResult<Leaderboards.LoadScoresResult> PR = _Leaderboards.loadMoreScores(
				GooglePlayConnection.getAPIclient(),
				(LeaderboardScoreBuffer) Buffer,
				MaxResults,
				PageDirection);

		// This is the same result type as LoadTopScores, so each page again carries a score buffer
		// for the following call.
		return new PendingResultWrapper(PR, Leaderboards.LoadScoresResult.class);
	}
}
