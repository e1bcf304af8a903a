/*
 * Keeps the LeaderboardVariant handed to its constructor so B4A code can carry it as a
 * GPlayLeaderboardVariant object.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;

/**
 * Wraps a LeaderboardVariant of a leaderboard.
 */
@BA.ShortName("GPlayLeaderboardVariant")
public class LeaderboardVariantWrapper
{
	private LeaderboardVariant _Variant = null;

	public LeaderboardVariantWrapper(LeaderboardVariant variant)
	{
		_Variant = variant;
	}
}
