package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Wraps Games.Achievements; each call uses the API client from GooglePlayConnection, and the
 * requests return pending results.
 */
@BA.ShortName("GPlayAchievements")
public class AchievementsWrapper
{
	/**
	 * Stays null until Initialize runs, and every call dereferences it without a check.
	 */
	private Achievements _Achievements = null;

	/**Initialize the wrapper.*/
	public void Initialize()
	{
		_Achievements = Games.Achievements;
	}

	/**Returns an Intent that shows the achievements of the game (to start for result).*/
	public Intent GetAchievementsIntent()
	{
		// Ids reach the log only while the shared DEBUG flag is on.
		if(GooglePlayConnection.DEBUG)
			BA.Log("Achievements.GetAchievementsIntent");

		// The API client is fetched on each call, not at Initialize, so the wrapper always uses
		// the client GooglePlayConnection holds at that moment.
		return _Achievements.getAchievementsIntent(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Loads the achievements of the game with the signed-in player's state.<br>
	 * If 'ForceReload' is specified, it performs a network fetch to ensure data is up-to-date.
	 */
	public PendingResultWrapper Load(boolean ForceReload)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Achievements.Load: ForceReload=" + ForceReload);

		PendingResult<Achievements.LoadAchievementsResult> PR = _Achievements.load(
				GooglePlayConnection.getAPIclient(),
				ForceReload);

		// The class passed must match the type argument of PR: the load result here, the update
		// result in the unlock and increment calls.
		return new PendingResultWrapper(PR, Achievements.LoadAchievementsResult.class);
	}

	/**Unlocks an achievement and waits for the server to confirm it.*/
	public PendingResultWrapper UnlockImmediate(String Id)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Achievements.UnlockImmediate: Id=" + Id);

		PendingResult<Achievements.UpdateAchievementResult> PR = _Achievements.unlockImmediate(
				GooglePlayConnection.getAPIclient(),
				Id);

		return new PendingResultWrapper(PR, Achievements.UpdateAchievementResult.class);
	}

	/**
	 * Adds steps to an incremental achievement and waits for the server to confirm it.<br>
	 * The achievement is unlocked when its steps reach the total.
	 */
	public PendingResultWrapper IncrementImmediate(String Id, int Steps)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Achievements.IncrementImmediate: Id=" + Id + " Steps=" + Steps);

		// Steps are added to the current count, not set. With 1 of 2 steps done, Steps=1 reaches
		// the total and unlocks the achievement.
		PendingResult<Achievements.UpdateAchievementResult> PR = _Achievements.incrementImmediate(
				GooglePlayConnection.getAPIclient(),
				Id,
				Steps);

		return new PendingResultWrapper(PR, Achievements.UpdateAchievementResult.class);
	}
}
