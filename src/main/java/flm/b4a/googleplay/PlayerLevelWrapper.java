package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.PlayerLevel;

/**
 * Wraps a single PlayerLevel, which covers the XP range from getMinXP to getMaxXP.
 */
@BA.ShortName("GPlayPlayerLevel")
public class PlayerLevelWrapper
{
	private PlayerLevel _PL = null;

	public PlayerLevelWrapper(PlayerLevel level)
	{
		_PL = level;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_PL != null); }

	/**Whether two objects are equal.*/
	public boolean Equals(Object obj)
	{
		// Compares the raw PlayerLevel, so passing another PlayerLevelWrapper returns false.
		return _PL.equals(obj);
	}

	/**Returns this player level's level number.*/
	public int getLevelNumber()
	{
		return _PL.getLevelNumber();
	}

	/**Returns the maximum XP for this player level.*/
	public long getMaxXP()
	{
		return _PL.getMaxXp();
	}

	/**Returns the minimum XP for this player level.*/
	public long getMinXP()
	{
		return _PL.getMinXp();
	}
}
