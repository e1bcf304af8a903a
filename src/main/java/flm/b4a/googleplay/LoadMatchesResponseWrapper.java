package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;

/**
 * Wraps a LoadMatchesResponse that holds data (the Matches entry of a matches result): the matches
 * loaded, by turn status.
 */
@BA.ShortName("GPlayLoadMatchesResponse")
public class LoadMatchesResponseWrapper
{
	private LoadMatchesResponse _Response = null;

	/**
	 * Expects a response that holds data; a null response makes every getter throw.
	 */
	public LoadMatchesResponseWrapper(LoadMatchesResponse response)
	{
		_Response = response;
	}

	/**The matches where it is the local player's turn.*/
	public TurnBasedMatchWrapper[] getMyTurnMatches()
	{
		// Each call converts the buffer again; the array is not cached.
		return Utils.FromBufferToArray_TurnBasedMatch(_Response.getMyTurnMatches());
	}

	/**The matches where it is another participant's turn.*/
	public TurnBasedMatchWrapper[] getTheirTurnMatches()
	{
		return Utils.FromBufferToArray_TurnBasedMatch(_Response.getTheirTurnMatches());
	}

	/**The matches that are complete.*/
	public TurnBasedMatchWrapper[] getCompletedMatches()
	{
		return Utils.FromBufferToArray_TurnBasedMatch(_Response.getCompletedMatches());
	}
}
