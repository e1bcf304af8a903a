package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Game;

/**
 * Wraps the Game an invitation, a match or a snapshot belongs to.
 */
@BA.ShortName("GPlayGame")
public class GameWrapper
{
	private Game _Game = null;

	/**
	 * Holds the game as given; this class exposes none of its data.
	 */
	public GameWrapper(Game game)
	{
		_Game = game;
	}
}
