package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;

/**
 * Wraps a LoadMatchesResponse that holds data (the Matches entry of a matches result).
 */
@BA.ShortName("GPlayLoadMatchesResponse")
public class LoadMatchesResponseWrapper
{
	private LoadMatchesResponse _Response = null;

	public LoadMatchesResponseWrapper(LoadMatchesResponse response)
	{
		_Response = response;
	}
}
