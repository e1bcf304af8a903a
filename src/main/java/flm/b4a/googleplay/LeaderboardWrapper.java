package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.Leaderboard;

/**
 * Wraps a Leaderboard, as the leaderboards metadata and the scores results give it.
 */
@BA.ShortName("GPlayLeaderboard")
public class LeaderboardWrapper
{
	private Leaderboard _Leaderboard = null;

	/**
	 * Holds the leaderboard as given; this class exposes none of its data.
	 */
	public LeaderboardWrapper(Leaderboard leaderboard)
	{
		_Leaderboard = leaderboard;
	}
}
