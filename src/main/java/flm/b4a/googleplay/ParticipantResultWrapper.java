package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.ParticipantResult;

/**
 * A participant's result in a turn-based match: read from a participant, or filled with Initialize
 * to be handed to TakeTurn2 or FinishMatch2.
 */
@BA.ShortName("GPlayParticipantResult")
public class ParticipantResultWrapper
{
	/**
	 * Read by Utils when a list of results is handed to the turn-based multiplayer calls.
	 */
	protected ParticipantResult _pResult = null;

	/**
	 * Leaves _pResult null until Initialize runs, so passing the wrapper on before then hands over
	 * a null result.
	 */
	public ParticipantResultWrapper()
	{
	}

	public ParticipantResultWrapper(ParticipantResult result)
	{
		_pResult = result;
	}

	/**Fills the result of a participant: its result (win, loss, tie...) and placing.*/
	public void Initialize(String ParticipantId, int Result, int Placing)
	{
		// Calling Initialize again replaces the result instead of changing it.
		_pResult = new ParticipantResult(ParticipantId, Result, Placing);
	}
}
