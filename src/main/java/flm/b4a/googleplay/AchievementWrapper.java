package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.achievement.Achievement;

/**
 * Read-only B4A view of an Achievement; string getters return empty strings in place of null.
 */
@BA.ShortName("GPlayAchievement")
public class AchievementWrapper
{
	private Achievement _Achievement = null;

	/**
	 * Keeps the reference as given; a null achievement makes every getter throw
	 * NullPointerException.
	 */
	public AchievementWrapper(Achievement achievement)
	{
		_Achievement = achievement;
	}

	/**Returns the achievement ID.*/
	public String getAchievementId()
	{
		return Utils.StringOrEmpty(_Achievement.getAchievementId());
	}

	/**Returns the name of the achievement.*/
	public String getName()
	{
		return Utils.StringOrEmpty(_Achievement.getName());
	}

	/**Returns the description of the achievement.*/
	public String getDescription()
	{
		return Utils.StringOrEmpty(_Achievement.getDescription());
	}

	/**Returns the type: 0 standard, 1 incremental.*/
	public int getType()
	{
		return _Achievement.getType();
	}

	/**Returns the state for the player: 0 unlocked, 1 revealed, 2 hidden.*/
	public int getState()
	{
		return _Achievement.getState();
	}

	/**Returns the steps the player has made (incremental achievements).*/
	public int getCurrentSteps()
	{
		// The steps are described for incremental achievements, type 1 in getType.
		return _Achievement.getCurrentSteps();
	}

	/**Returns the steps that unlock the achievement (incremental achievements).*/
	public int getTotalSteps()
	{
		return _Achievement.getTotalSteps();
	}
}
