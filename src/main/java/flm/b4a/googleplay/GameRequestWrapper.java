package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.request.GameRequest;

/**
 * Wraps a GameRequest of the connection hint.
 */
@BA.ShortName("GPlayGameRequest")
public class GameRequestWrapper
{
	private GameRequest _Request = null;

	/**
	 * Holds the request as given; this class exposes none of its data.
	 */
	public GameRequestWrapper(GameRequest request)
	{
		_Request = request;
	}
}
