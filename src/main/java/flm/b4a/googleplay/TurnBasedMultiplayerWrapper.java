/*
 * Exposes the Play Games turn-based multiplayer API to B4A code. Initialize stores the library's
 * static entry point in _TBMP, and each later call passes it the shared API client from
 * GooglePlayConnection.getAPIclient(). Asynchronous operations return a PendingResultWrapper built
 * from the pending result and its result class. Decline and dismiss calls return nothing. Static
 * helpers read match, invitation and player-ID extras from intents. A nested listener, registered
 * and unregistered through this class, turns match updates into B4A events named with
 * GooglePlayConnection's event prefix.
 */
package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

import java.util.ArrayList;

@BA.ShortName("GPlayTurnBasedMultiplayer")
public class TurnBasedMultiplayerWrapper 
{
	public static final String RESULTMAP_MATCHES = "Matches";
	public static final String RESULTMAP_MATCH = "Match";
	public static final String RESULTMAP_MATCH_ID = "MatchId";
	public static final String RESULTMAP_STATUS_CODE = "StatusCode";
	
	public static final int MATCH_TURN_STATUS_INVITED = 0;
	public static final int MATCH_TURN_STATUS_MY_TURN = 1;
	public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
	public static final int MATCH_TURN_STATUS_COMPLETE = 3;
	
	public static final int STATUS_OK = 0;
	public static final int STATUS_INTERNAL_ERROR = 1;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
	public static final int STATUS_NETWORK_ERROR_STALE_DATA = 3;
	public static final int STATUS_NETWORK_ERROR_NO_DATA = 4;
	public static final int STATUS_NETWORK_ERROR_OPERATION_DEFERRED = 5;
	public static final int STATUS_NETWORK_ERROR_OPERATION_FAILED = 6;
	public static final int STATUS_MULTIPLAYER_ERROR_NOT_TRUSTED_TESTER = 6001;
	public static final int STATUS_MULTIPLAYER_DISABLED = 6003;
	public static final int STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION = 6004;
	public static final int STATUS_MATCH_ERROR_INACTIVE_MATCH = 6501;
	public static final int STATUS_MATCH_ERROR_OUT_OF_DATE_VERSION = 6503;
	public static final int STATUS_MATCH_ERROR_ALREADY_REMATCHED = 6505;
	public static final int STATUS_MATCH_NOT_FOUND = 6506;
	public static final int STATUS_MATCH_ERROR_LOCALLY_MODIFIED = 6507;
	
	/**
	 * Intent extra keys. EXTRA_INVITATION, EXTRA_TURN_BASED_MATCH and EXTRA_PLAYER_IDS are the
	 * keys read by the GetXxxFromIntentExtra helpers below.
	 */
	public static final String EXTRA_INVITATION = "invitation";
	public static final String EXTRA_TURN_BASED_MATCH = "turn_based_match";
	public static final String EXTRA_PLAYER_IDS = "players";
	public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
	
	/**
	 * Stays null until Initialize runs. Every method except IsInitialized and the three
	 * intent-extra helpers dereferences it, so calling them first throws a NullPointerException.
	 */
	private TurnBasedMultiplayer _TBMP = null;
	/**
	 * Created lazily by RegisterMatchUpdateListener and reused on later registrations.
	 * UnregisterMatchUpdateListener sets it back to null.
	 */
	private OnTurnBasedMatchUpdateReceivedListener _onTurnBasedMatchUpdateReceivedListener = null;
	
	public void Initialize ()
	{
		// Only stores the entry point and opens no connection. The client is fetched from
		// GooglePlayConnection on every call, so it must be connected by the time an operation
		// runs.
		_TBMP = Games.TurnBasedMultiplayer;
	}
	
	public boolean IsInitialized ()
	{
		return (_TBMP != null);
	}
	
	public PendingResultWrapper AcceptInvitation (String InvitationId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.AcceptInvitation: " + InvitationId);
		// The result class is passed with the pending result so the wrapper knows which result
		// type it holds. The other asynchronous methods follow the same pattern.
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> PR = _TBMP.acceptInvitation (GooglePlayConnection.getAPIclient(), InvitationId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.InitiateMatchResult.class);
	}
	
	public PendingResultWrapper CreateMatch (TurnBasedMatchConfigWrapper Config)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.CreateMatch: " + Config);
		// The config wrapper is unwrapped through its _TBMC field. A null Config therefore throws
		// before any request is made.
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> PR = _TBMP.createMatch (GooglePlayConnection.getAPIclient(), Config._TBMC);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.InitiateMatchResult.class);
	}
	
	public PendingResultWrapper CancelMatch (String MatchId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.CancelMatch: " + MatchId);
		PendingResult<TurnBasedMultiplayer.CancelMatchResult> PR = _TBMP.cancelMatch (GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.CancelMatchResult.class);
	}
	
	public void DeclineInvitation (String InvitationId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.DeclineInvitation: " + InvitationId);
		// The library's return value is discarded, so the caller cannot observe whether the
		// decline succeeded. The same holds for the two dismiss methods below.
		_TBMP.declineInvitation (GooglePlayConnection.getAPIclient(), InvitationId);
	}
	
	public void DismissInvitation (String InvitationId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.DismissInvitation: " + InvitationId);
		_TBMP.dismissInvitation (GooglePlayConnection.getAPIclient(), InvitationId);
	}
	
	public void DismissMatch (String MatchId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.DismissMatch: " + MatchId);
		_TBMP.dismissMatch (GooglePlayConnection.getAPIclient(), MatchId);
	}
	
	public PendingResultWrapper FinishMatch (String MatchId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.FinishMatch: matchId=" + MatchId);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR = _TBMP.finishMatch (GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}
	
	public PendingResultWrapper FinishMatch2 (String MatchId, byte[] MatchData, List Results)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.FinishMatch2: matchId=" + MatchId + " results=" + Results + " data=" + MatchData);
		// The B4A list of results is converted by Utils into the ArrayList of participant results
		// that the library overload expects. MatchData is passed through unchanged.
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR = _TBMP.finishMatch (GooglePlayConnection.getAPIclient(), MatchId, MatchData, Utils.FromB4AListToArrayList_ParticipantResult (Results));
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}
	
	public Intent GetInboxIntent ()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.GetInboxIntent");
		return _TBMP.getInboxIntent(GooglePlayConnection.getAPIclient());
	}
	
	public InvitationWrapper GetInvitationFromIntentExtra (Intent Intent1)
	{
		// Intent.getParcelableExtra yields null when the extra is absent. That value goes straight
		// to Utils.InvitationWrapperOrNull. A null Intent1 throws.
		return Utils.InvitationWrapperOrNull (Intent1.getParcelableExtra (EXTRA_INVITATION));
	}
	
	public TurnBasedMatchWrapper GetMatchFromIntentExtra (Intent Intent1)
	{
		// Same as the invitation helper, but reads the match parcelable stored under
		// EXTRA_TURN_BASED_MATCH.
		return Utils.MatchWrapperOrNull (Intent1.getParcelableExtra (EXTRA_TURN_BASED_MATCH));
	}
	
	public int getMaxMatchDataSize ()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.MaxMatchDataSize=" + _TBMP.getMaxMatchDataSize (GooglePlayConnection.getAPIclient()));
		return _TBMP.getMaxMatchDataSize (GooglePlayConnection.getAPIclient());
	}
	
	public Intent GetSelectOpponentsIntent (int MinPlayers, int MaxPlayers, boolean AllowAutomatch)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.GetSelectOpponentsIntent: min=" + MinPlayers + " max=" + MaxPlayers);
		return _TBMP.getSelectOpponentsIntent (GooglePlayConnection.getAPIclient(), MinPlayers, MaxPlayers, AllowAutomatch); 
	}
	
	public Object GetPlayerIDsFromIntentExtra (Intent Intent1)
	{
		ArrayList<String> PlayerIDs = Intent1.getStringArrayListExtra (EXTRA_PLAYER_IDS);
		// A missing extra and an empty list both give null rather than an empty B4A list. For
		// example, ["a","b"] becomes a two-item list, while [] becomes null.
		return ((PlayerIDs != null) && !PlayerIDs.isEmpty()) ? Utils.FromArrayListToB4AList_String (PlayerIDs) : null;
	}
	
	public PendingResultWrapper LeaveMatch (String MatchId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.LeaveMatch: " + MatchId);
		PendingResult<TurnBasedMultiplayer.LeaveMatchResult> PR = _TBMP.leaveMatch (GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.LeaveMatchResult.class);
	}
	
	public PendingResultWrapper LeaveMatchDuringTurn (String MatchId, String PendingParticipantId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.LeaveMatchDuringTurn: " + MatchId + " " + PendingParticipantId);
		// An empty PendingParticipantId is sent to the library as null, and any other value is
		// passed as given. A null argument throws on length() before the call.
		final PendingResult<TurnBasedMultiplayer.LeaveMatchResult> PR = (PendingParticipantId.length() > 0) ? _TBMP.leaveMatchDuringTurn (GooglePlayConnection.getAPIclient(), MatchId, PendingParticipantId) :
																												_TBMP.leaveMatchDuringTurn (GooglePlayConnection.getAPIclient(), MatchId, null);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.LeaveMatchResult.class);
	}
	
	public PendingResultWrapper LoadMatch (String MatchId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.LoadMatch: " + MatchId);
		PendingResult<TurnBasedMultiplayer.LoadMatchResult> PR = _TBMP.loadMatch (GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.LoadMatchResult.class);
	}
	
	public PendingResultWrapper LoadMatchesByStatus (int[] MatchTurnStatuses)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.LoadMatchesByStatus: " + MatchTurnStatuses);
		// The status array is forwarded as is, with a fixed second argument of 0.
		PendingResult<TurnBasedMultiplayer.LoadMatchesResult> PR = _TBMP.loadMatchesByStatus (GooglePlayConnection.getAPIclient(), 0,  MatchTurnStatuses);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.LoadMatchesResult.class);
	}
	
	public void RegisterMatchUpdateListener (BA ba)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.RegisterMatchUpdateListener");
		// The listener keeps the BA from the first registration. Later calls with a different BA
		// reuse it and still raise events through the original BA, until Unregister clears it.
		if (_onTurnBasedMatchUpdateReceivedListener == null)
			_onTurnBasedMatchUpdateReceivedListener = new MatchUpdateListener (ba);
		_TBMP.registerMatchUpdateListener (GooglePlayConnection.getAPIclient(), _onTurnBasedMatchUpdateReceivedListener);
	}
	
	public PendingResultWrapper Rematch (String MatchId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.Rematch");
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> PR = _TBMP.rematch (GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.InitiateMatchResult.class);
	}
	
	public PendingResultWrapper TakeTurn (String MatchId, byte[] MatchData, String PendingParticipantId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.TakeTurn: matchId=" + MatchId + " pending participant=" + PendingParticipantId + " data=" + MatchData);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR;
		// An empty participant ID is mapped to null, as in LeaveMatchDuringTurn. For example, ""
		// becomes null and "p_2" is passed as "p_2".
		if (PendingParticipantId.length() == 0)
			PR = _TBMP.takeTurn (GooglePlayConnection.getAPIclient(), MatchId, MatchData, null);
		else
			PR = _TBMP.takeTurn (GooglePlayConnection.getAPIclient(), MatchId, MatchData, PendingParticipantId);
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}

	public PendingResultWrapper TakeTurn2 (String MatchId, byte[] MatchData, String PendingParticipantId, List Results)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.TakeTurn2: matchId=" + MatchId + " pending participant=" + PendingParticipantId + " results=" + Results + " data=" + MatchData);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR;
		// Same empty-to-null mapping as TakeTurn. The Results list is also converted by Utils, in
		// the same way as in FinishMatch2.
		if (PendingParticipantId.length() == 0)
			PR = _TBMP.takeTurn (GooglePlayConnection.getAPIclient(), MatchId, MatchData, null, Utils.FromB4AListToArrayList_ParticipantResult (Results));
		else
			PR = _TBMP.takeTurn (GooglePlayConnection.getAPIclient(), MatchId, MatchData, PendingParticipantId, Utils.FromB4AListToArrayList_ParticipantResult (Results));
		return new PendingResultWrapper (PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}
	
	public void UnregisterMatchUpdateListener ()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log ("TBMulti.UnregisterMatchUpdateListener");
		// The field is cleared after unregistering so the next Register builds a fresh listener.
		// That listener binds the BA and the event prefix current at that time.
		_TBMP.unregisterMatchUpdateListener (GooglePlayConnection.getAPIclient());
		_onTurnBasedMatchUpdateReceivedListener = null;
	}
	
	/**
	 * Receives match callbacks from the library and re-raises each one as a B4A event through the
	 * stored BA.
	 */
	private final class MatchUpdateListener implements OnTurnBasedMatchUpdateReceivedListener
	{
		private BA _ba = null;
		private String _evtPrefix;
		
		public MatchUpdateListener (BA ba)
		{
			_ba = ba;
			// The prefix is copied once at construction. A later change to
			// GooglePlayConnection._evtPrefix does not rename events from an existing listener.
			_evtPrefix = GooglePlayConnection._evtPrefix;
		}
		
		@Override
		public final void onTurnBasedMatchReceived (TurnBasedMatch match)
		{
			if (GooglePlayConnection.DEBUG)
				BA.Log ("TBMulti.onTurnBasedMatchReceived: " + match);
			// The event name is the prefix plus a fixed suffix, so the prefix "gpc" gives
			// "gpc_onturnbasedmatchreceived". The true flag lets the event be raised while paused,
			// and false avoids an error when no handler exists. The match goes through
			// Utils.MatchWrapperOrNull before it is handed over.
			_ba.raiseEvent2 (this, true, _evtPrefix + "_onturnbasedmatchreceived", false, Utils.MatchWrapperOrNull (match));
		}
		
		@Override
		public final void onTurnBasedMatchRemoved (String matchId)
		{
			if (GooglePlayConnection.DEBUG)
				BA.Log ("TBMulti.onTurnBasedMatchRemoved: " + matchId);
			// The removed match's ID is passed through Utils.StringOrEmpty. The event name is
			// built the same way, for example "gpc_onturnbasedmatchremoved".
			_ba.raiseEvent2 (this, true, _evtPrefix + "_onturnbasedmatchremoved", false, Utils.StringOrEmpty (matchId));
		}
	}
}
