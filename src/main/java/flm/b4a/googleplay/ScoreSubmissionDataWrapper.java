package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

/**
 * Wrapper for a ScoreSubmissionData type.
 */
@BA.ShortName("GPlayScoreSubmissionData")
public class ScoreSubmissionDataWrapper
{
/*Constants*/
	/**Score from "today" leaderboard.*/
	public static final int TIME_SPAN_DAILY = LeaderboardVariant.TIME_SPAN_DAILY;
	/**Score from "this week" leaderboard.*/
	public static final int TIME_SPAN_WEEKLY = LeaderboardVariant.TIME_SPAN_WEEKLY;
	/**Score from "all time" leaderboard.*/
	public static final int TIME_SPAN_ALL_TIME = LeaderboardVariant.TIME_SPAN_ALL_TIME;

	private ScoreSubmissionData _SSD = null;

	public ScoreSubmissionDataWrapper(ScoreSubmissionData SSD)
	{
		_SSD = SSD;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_SSD != null); }

	/**Returns the leaderboard ID the score for is being submitted to.**/
	public String getLeaderboardId()
	{
		return Utils.StringOrEmpty(_SSD.getLeaderboardId());
	}

	/**
	 * ID of the player for which the score being submitted.
	 */
	public String getPlayerId()
	{
		return Utils.StringOrEmpty(_SSD.getPlayerId());
	}

	/**Returns the formatted score of a time span.**/
	public String GetFormattedScore(int TimeSpan)
	{
		// getScoreResult may return null for a time span with no result: these getters then give
		// "", false or 0.
		ScoreSubmissionData.Result R = _SSD.getScoreResult(TimeSpan);
		return (R == null ? "" : Utils.StringOrEmpty(R.formattedScore));
	}

	/**Returns an opaque tag text of a time span.**/
	public String GetScoreTag(int TimeSpan)
	{
		ScoreSubmissionData.Result R = _SSD.getScoreResult(TimeSpan);
		return (R == null ? "" : Utils.StringOrEmpty(R.scoreTag));
	}

	/**Whether this is a new best score.**/
	public boolean IsNewBest(int TimeSpan)
	{
		ScoreSubmissionData.Result R = _SSD.getScoreResult(TimeSpan);
		return (R != null && R.newBest);
	}

	/**Returns the raw score of a time span.**/
	public long GetRawScore(int TimeSpan)
	{
		// TimeSpan should be one of the TIME_SPAN_* constants.
		ScoreSubmissionData.Result R = _SSD.getScoreResult(TimeSpan);
		return (R == null ? 0 : R.rawScore);
	}
}
