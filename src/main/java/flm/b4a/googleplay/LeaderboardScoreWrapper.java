package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.LeaderboardScore;

/**
 * Read-only B4A view of a LeaderboardScore; getters return empty strings in place of null.
 */
@BA.ShortName("GPlayLeaderboardScore")
public class LeaderboardScoreWrapper
{
	private LeaderboardScore _Score = null;

	/**
	 * The score is kept by reference; a null score makes every getter throw.
	 */
	public LeaderboardScoreWrapper(LeaderboardScore score)
	{
		_Score = score;
	}

	/**Returns the rank of the score, formatted for display.*/
	public String getDisplayRank()
	{
		// Rank and score come back as display text only; this wrapper exposes no raw numbers to
		// sort or sum.
		return Utils.StringOrEmpty(_Score.getDisplayRank());
	}

	/**Returns the score, formatted for display.*/
	public String getDisplayScore()
	{
		return Utils.StringOrEmpty(_Score.getDisplayScore());
	}

	/**Returns the display name of the player who holds the score.*/
	public String getScoreHolderDisplayName()
	{
		return Utils.StringOrEmpty(_Score.getScoreHolderDisplayName());
	}
}
