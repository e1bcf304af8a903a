package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.PlayerLevelInfo;

/**
 * Wraps PlayerLevelInfo; it is built only by PlayerWrapper.getLevelInfo, which passes a non-null
 * value.
 */
@BA.ShortName("GPlayPlayerLevelInfo")
public class PlayerLevelInfoWrapper
{
	private PlayerLevelInfo _PLI = null;

	public PlayerLevelInfoWrapper(PlayerLevelInfo lvlInfo)
	{
		_PLI = lvlInfo;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_PLI != null); }

	/**Whether two objects are equal.*/
	public boolean Equals(Object obj)
	{
		// Compares with the wrapped object, so passing another wrapper instead of the raw object
		// gives false.
		return _PLI.equals(obj);
	}

	/**Returns the current player level.*/
	public PlayerLevelWrapper getCurrentLevel()
	{
		return Utils.PlayerLevelWrapperOrNull(_PLI.getCurrentLevel());
	}

	/**Returns the current XP total of the player.*/
	public long getCurrentXpTotal()
	{
		return _PLI.getCurrentXpTotal();
	}

	/**Returns the timestamp of the last time the player leveled up.*/
	public long getLastLevelUpTimestamp()
	{
		return _PLI.getLastLevelUpTimestamp();
	}

	/**Returns the next player level (may be null if player is max level).*/
	public PlayerLevelWrapper getNextLevel()
	{
		// Returns null when the player is already at the maximum level.
		return Utils.PlayerLevelWrapperOrNull(_PLI.getNextLevel());
	}

	/**Whether the player has reached the maximum level defined for the game.*/
	public boolean IsMaxLevel()
	{
		return _PLI.isMaxLevel();
	}
}
