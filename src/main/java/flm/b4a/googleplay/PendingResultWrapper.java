/*
 * Wraps a Google Play Games PendingResult together with the class of the result it should produce,
 * and turns the finished result into a B4A Map keyed by the RESULTMAP_ constants. Callers either
 * block with Await or Await2, which build the map on the calling thread, or register an event with
 * SetResultEvent or SetResultEvent2. The event path picks one typed callback class by
 * _ResultClass, and that callback builds the same map through CreateResultMap and raises the event
 * with this wrapper as sender. Both paths rely on _ResultClass naming the actual result interface,
 * because that class alone decides which entries the map gets and which callback is registered.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Players.LoadPlayersResult;
import com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult;
import com.google.android.gms.games.achievement.Achievements.UpdateAchievementResult;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards.LeaderboardMetadataResult;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;
import com.google.android.gms.games.leaderboard.Leaderboards.SubmitScoreResult;
import com.google.android.gms.games.multiplayer.Invitations.LoadInvitationsResult;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.CancelMatchResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.InitiateMatchResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.LeaveMatchResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.LoadMatchResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.LoadMatchesResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.UpdateMatchResult;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult;
import com.google.android.gms.games.snapshot.Snapshots.DeleteSnapshotResult;
import com.google.android.gms.games.snapshot.Snapshots.LoadSnapshotsResult;
import com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult;

import java.util.concurrent.TimeUnit;

/**
 * Exposed to B4A under a short name; an instance holds one pending request, and the same
 * map-building logic serves both the blocking and the event-driven ways of reading it.
 */
@BA.ShortName("GPlayPendingResult")
public class PendingResultWrapper {
	/**
	 * Raw-typed so one wrapper can hold any Games API request and take each typed callback; the
	 * concrete result type is tracked separately in _ResultClass.
	 */
	private PendingResult _PR;
	/**
	 * Compared by reference (==) against the result interface class literals, so it must be
	 * exactly one of them, such as LoadScoresResult.class. An implementing class or any other
	 * class matches no branch, which yields an empty map and registers no callback.
	 */
	private Class<?> _ResultClass;
	
	//Base---------------
    public static final String RESULTMAP_STATUS_CODE						= "StatusCode";	
    /**
     * Keys are shared across result types where the payload is alike, for example Match is filled
     * by the InitiateMatch, LeaveMatch, LoadMatch and UpdateMatch branches.
     */
    public static final String RESULTMAP_PLAYERS							= "Players";
    //CancelMatch--------
    public static final String RESULTMAP_MATCH_ID							= "MatchId";
    //CommitSnapshot-----
    public static final String RESULTMAP_SNAPSHOT_METADATA					= "SnapshotMetadata";
    //DeleteSnapshot-----
    public static final String RESULTMAP_SNAPSHOT_ID						= "SnapshotId";
    //InitiateMatch------
    public static final String RESULTMAP_MATCH								= "Match";
    //LeaderboardMetadata
    public static final String RESULTMAP_LEADERBOARDS						= "Leaderboards";
    //LoadAchievements---
    public static final String RESULTMAP_ACHIEVEMENTS						= "Achievements";
    //LoadInvitations----
    public static final String RESULTMAP_INVITATIONS						= "Invitations";
    //LoadMatches--------
    public static final String RESULTMAP_MATCHES							= "Matches";
    //LoadPlayerScore----
    public static final String RESULTMAP_PLAYER_SCORE						= "PlayerScore";
    //LoadScores---------
    public static final String RESULTMAP_LEADERBOARD						= "Leaderboard";
    /**
     * Holds the raw LeaderboardScoreBuffer itself, next to the converted array stored under
     * Scores, so both views of the same buffer reach the caller.
     */
    public static final String RESULTMAP_SCORE_BUFFER						= "ScoreBuffer";
    public static final String RESULTMAP_SCORES								= "Scores";
    //LoadSnapshots------
    public static final String RESULTMAP_SNAPSHOTS							= "Snapshots";
    //OpenSnapshot-------
    public static final String RESULTMAP_SNAPSHOT							= "Snapshot";
    /**
     * Only the OpenSnapshotResult branch fills this and ConflictingWith, together with the
     * Snapshot entry.
     */
    public static final String RESULTMAP_SNAPSHOT_CONFLICT_ID				= "ConflictId";
    public static final String RESULTMAP_SNAPSHOT_CONFLICTING_WITH			= "ConflictingWith";
    //SubmitScore--------
    public static final String RESULTMAP_SCORE_DATA							= "ScoreData";
    //UpdateAchievement--
    public static final String RESULTMAP_ACHIEVEMENT_ID						= "AchievementID";
    
	/**
	 * No check ties PR to Class. If the result PR delivers is not an instance of Class, the casts
	 * in CreateResultMap and in the callbacks throw ClassCastException when the result arrives.
	 */
	public PendingResultWrapper(PendingResult<?> PR, Class<?> Class) {
		_PR = PR;
		_ResultClass = Class;
	}
	
	/**
	 * Walks an if/else chain on _ResultClass, casts Result to the matched interface, and stores
	 * that type's fields followed by its status code. For example, a LoadMatchResult yields a map
	 * with Match, holding a match wrapper or null, and StatusCode, holding the int from
	 * getStatus().getStatusCode().
	 */
	private Map CreateResultMap(Object Result) {
		Map mResult = new Map();
		mResult.Initialize();
		
	    // Reference comparison against the class literal; the branch order does not matter because
	    // at most one literal can equal _ResultClass.
	    if (_ResultClass == CancelMatchResult.class) {
			mResult.Put(RESULTMAP_MATCH_ID,
					Utils.StringOrEmpty(((CancelMatchResult)Result).getMatchId())); 
			
			// The status code is read after the payload entry in every branch; the order only
			// affects insertion, not which keys exist.
			mResult.Put(RESULTMAP_STATUS_CODE,
					((CancelMatchResult)Result).getStatus().getStatusCode());
						
		} else
		if (_ResultClass == CommitSnapshotResult.class) {
			// Metadata is passed through the Utils helper rather than stored raw, in line with how
			// the other branches wrap single objects.
			mResult.Put(RESULTMAP_SNAPSHOT_METADATA,
					Utils.MetadataWrapperOrNull(((CommitSnapshotResult)Result).getSnapshotMetadata())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((CommitSnapshotResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == DeleteSnapshotResult.class) {
			mResult.Put(RESULTMAP_SNAPSHOT_ID,
					Utils.StringOrEmpty(((DeleteSnapshotResult)Result).getSnapshotId())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((DeleteSnapshotResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == InitiateMatchResult.class) {
			mResult.Put(RESULTMAP_MATCH,
					Utils.MatchWrapperOrNull(((InitiateMatchResult)Result).getMatch())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((InitiateMatchResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == LeaderboardMetadataResult.class) {
			// The leaderboard buffer is converted into an array by the Utils helper, so B4A code
			// receives an array rather than the Games buffer type.
			mResult.Put(RESULTMAP_LEADERBOARDS,
					Utils.FromBufferToArray_Leaderboard(
							((LeaderboardMetadataResult)Result).getLeaderboards()
					)
			); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LeaderboardMetadataResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == LeaveMatchResult.class) {
			mResult.Put(RESULTMAP_MATCH,
					Utils.MatchWrapperOrNull(((LeaveMatchResult)Result).getMatch())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LeaveMatchResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == LoadAchievementsResult.class) {
			// Achievements arrive as a buffer and are turned into an array the same way as
			// leaderboards.
			mResult.Put(RESULTMAP_ACHIEVEMENTS,
					Utils.FromBufferToArray_Achievement(
							((LoadAchievementsResult)Result).getAchievements()
					)
			); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadAchievementsResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == LoadInvitationsResult.class) {
			// Invitations go through their own buffer-to-array helper.
			mResult.Put(RESULTMAP_INVITATIONS,
					Utils.FromBufferToArray_Invitation(
							((LoadInvitationsResult)Result).getInvitations()
					)
			); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadInvitationsResult)Result).getStatus().getStatusCode());			
					
		} else
		if (_ResultClass == LoadMatchResult.class) {
			mResult.Put(RESULTMAP_MATCH,
					Utils.MatchWrapperOrNull(((LoadMatchResult)Result).getMatch())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadMatchResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == LoadMatchesResult.class) {
			// The response is read once and tested before wrapping, because the wrapper is built
			// only from a response that exists and reports data.
			LoadMatchesResponse Matches = ((LoadMatchesResult)Result).getMatches();
			
			// When the response is null or hasData() is false, the Matches key is still stored,
			// but with a null value, so B4A code sees the key in both cases and must test it for
			// null.
			if (Matches != null && Matches.hasData())
				mResult.Put(RESULTMAP_MATCHES, new LoadMatchesResponseWrapper(Matches));
			else
				mResult.Put(RESULTMAP_MATCHES, null);
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadMatchesResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == LoadPlayersResult.class) {
			// Players come from a buffer converted to an array, as in the other list-returning
			// branches.
			mResult.Put(RESULTMAP_PLAYERS,
					Utils.FromBufferToArray_Player(((LoadPlayersResult)Result).getPlayers())
			);
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadPlayersResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == LoadPlayerScoreResult.class) {
			// A single score, wrapped through the Utils helper rather than converted from a
			// buffer.
			mResult.Put(RESULTMAP_PLAYER_SCORE,
					Utils.LeaderboardScoreWrapperOrNull(((LoadPlayerScoreResult)Result).getScore())
			);
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadPlayerScoreResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == LoadScoresResult.class) {
			// Leaderboard and score buffer are read into locals because each is used more than
			// once below.
			Leaderboard leaderboard = ((LoadScoresResult)Result).getLeaderboard();
			LeaderboardScoreBuffer buffer = ((LoadScoresResult)Result).getScores();
			
			mResult.Put(RESULTMAP_LEADERBOARD, Utils.LeaderboardWrapperOrNull(leaderboard));
			// The same buffer object is stored raw here and also passed to the array conversion on
			// the next entry.
			mResult.Put(RESULTMAP_SCORE_BUFFER, buffer);
			mResult.Put(RESULTMAP_SCORES,
					Utils.FromBufferToArray_LeaderboardScore(buffer)
			); 
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadScoresResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == LoadSnapshotsResult.class) {
			mResult.Put(RESULTMAP_SNAPSHOTS,
					Utils.FromBufferToArray_SnapshotMetadata(
							((LoadSnapshotsResult)Result).getSnapshots()
					)
			); 
			mResult.Put(RESULTMAP_STATUS_CODE,
					((LoadSnapshotsResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == OpenSnapshotResult.class) {
			// Both the opened snapshot and the conflicting one are read first; the map then gets
			// the conflict id, the conflicting snapshot wrapper and the snapshot wrapper, each
			// through its Utils helper.
			Snapshot snapshot = ((OpenSnapshotResult)Result).getSnapshot();
			Snapshot conflictingSnapshot = ((OpenSnapshotResult)Result).getConflictingSnapshot();

			mResult.Put(RESULTMAP_SNAPSHOT_CONFLICT_ID,
					Utils.StringOrEmpty(((OpenSnapshotResult)Result).getConflictId())); 
			mResult.Put(RESULTMAP_SNAPSHOT_CONFLICTING_WITH,
					Utils.SnapshotWrapperOrNull(conflictingSnapshot)); 
			mResult.Put(RESULTMAP_SNAPSHOT,
					Utils.SnapshotWrapperOrNull(snapshot)); 
			mResult.Put(RESULTMAP_STATUS_CODE,
					((OpenSnapshotResult)Result).getStatus().getStatusCode());		
					
		} else
		if (_ResultClass == SubmitScoreResult.class) {
			mResult.Put(RESULTMAP_SCORE_DATA,
					Utils.ScoreSubmissionDataWrapperOrNull(
							((SubmitScoreResult)Result).getScoreData()
					)
			); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((SubmitScoreResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == UpdateAchievementResult.class) {
			mResult.Put(RESULTMAP_ACHIEVEMENT_ID,
					Utils.StringOrEmpty(((UpdateAchievementResult)Result).getAchievementId())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((UpdateAchievementResult)Result).getStatus().getStatusCode());	
					
		} else
		if (_ResultClass == UpdateMatchResult.class) {
			mResult.Put(RESULTMAP_MATCH,
					Utils.MatchWrapperOrNull(((UpdateMatchResult)Result).getMatch())); 
			
			mResult.Put(RESULTMAP_STATUS_CODE,
					((UpdateMatchResult)Result).getStatus().getStatusCode());		
					
		} 	
		
		// When no branch matched, this is an initialized but empty map, without even a StatusCode
		// entry.
		return (mResult);
	}

	/**
	 * Blocks the calling thread until the result is available, then converts it with
	 * CreateResultMap; no timeout applies here.
	 */
	@SuppressWarnings("unchecked")
	public Map Await() {
		return (CreateResultMap(_PR.await()));
	}

	/**
	 * TimeOut is taken in milliseconds, so 5000 waits at most five seconds. Whatever result await
	 * returns is converted in the same way as in Await.
	 */
	public Map Await2(long TimeOut) {
		return (CreateResultMap(_PR.await(TimeOut, TimeUnit.MILLISECONDS)));
	}

	/**
	 * Delegates to the wrapped request; once it is cancelled, IsCanceled reports true.
	 */
	public void Cancel() {
		_PR.cancel();
	}

	public boolean IsCanceled() {
		return (_PR.isCanceled());
	}
	
	/**
	 * Time below zero selects the untimed setResultCallback overload; zero or more selects the
	 * overload with a millisecond limit. Traced: SetResultEvent passes -1, which is untimed;
	 * SetResultEvent2 with 3000 is limited to three seconds; SetResultEvent2 with -5 behaves like
	 * SetResultEvent.
	 */
	private void SetResultCallback(BA ba, String EventName, long Time) {
		// Each branch builds the callback class matching _ResultClass, so that the callback's cast
		// in onResult agrees with the result type. With an unmatched class nothing is registered
		// and the event never fires.
		if (_ResultClass == CancelMatchResult.class) {
		    ResultCallback<CancelMatchResult> RC_Cancel = new CancelMatchEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Cancel);
		    else
		    	_PR.setResultCallback(RC_Cancel, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == CommitSnapshotResult.class) {
		    ResultCallback<CommitSnapshotResult> RC_Commit = new CommitSnapshotEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Commit);
		    else
		    	_PR.setResultCallback(RC_Commit, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == DeleteSnapshotResult.class) {
		    ResultCallback<DeleteSnapshotResult> RC_Delete = new DeleteSnapshotEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Delete);
		    else
		    	_PR.setResultCallback(RC_Delete, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == InitiateMatchResult.class) {
		    ResultCallback<InitiateMatchResult> RC_Initiate = new InitiateMatchEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Initiate);
		    else
		    	_PR.setResultCallback(RC_Initiate, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LeaderboardMetadataResult.class) {
		    ResultCallback<LeaderboardMetadataResult> RC_Metadata = new LeaderboardMetadataEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Metadata);
		    else
		    	_PR.setResultCallback(RC_Metadata, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LeaveMatchResult.class) {
		    ResultCallback<LeaveMatchResult> RC_Leave = new LeaveMatchEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Leave);
		    else
		    	_PR.setResultCallback(RC_Leave, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadAchievementsResult.class) {
	    	// This and several later branches reuse the local name RC; each declaration is scoped
	    	// to its own block, so they do not clash.
	    	ResultCallback<LoadAchievementsResult> RC = new LoadAchievementsEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadInvitationsResult.class) {
			ResultCallback<LoadInvitationsResult> RC = new LoadInvitationsEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadMatchResult.class) {
		    ResultCallback<LoadMatchResult> RC_LoadM = new LoadMatchEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_LoadM);
		    else
		    	_PR.setResultCallback(RC_LoadM, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadMatchesResult.class) {
		    ResultCallback<LoadMatchesResult> RC_LoadMs = new LoadMatchesEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_LoadMs);
		    else
		    	_PR.setResultCallback(RC_LoadMs, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadPlayersResult.class) {
		    ResultCallback<LoadPlayersResult> RC = new LoadPlayersEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadPlayerScoreResult.class) {
		    ResultCallback<LoadPlayerScoreResult> RC = new LoadPlayerScoreEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadScoresResult.class) {
		    ResultCallback<LoadScoresResult> RC = new LoadScoresEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == LoadSnapshotsResult.class) {
		    ResultCallback<LoadSnapshotsResult> RC = new LoadSnapshotsEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == OpenSnapshotResult.class) {
		    ResultCallback<OpenSnapshotResult> RC = new OpenSnapshotEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC);
		    else
		    	_PR.setResultCallback(RC, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == SubmitScoreResult.class) {
		    ResultCallback<SubmitScoreResult> RC_Submit = new SubmitScoreEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Submit);
		    else
		    	_PR.setResultCallback(RC_Submit, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == UpdateAchievementResult.class) {
		    ResultCallback<UpdateAchievementResult> RC_Update = new UpdateAchievementEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Update);
		    else
		    	_PR.setResultCallback(RC_Update, Time, TimeUnit.MILLISECONDS);
		} else
		if (_ResultClass == UpdateMatchResult.class) {
		    ResultCallback<UpdateMatchResult> RC_Update = new UpdateMatchEvent(ba, EventName);
		    if (Time < 0)
		    	_PR.setResultCallback(RC_Update);
		    else
		    	_PR.setResultCallback(RC_Update, Time, TimeUnit.MILLISECONDS);
		}
	}
	
	/**
	 * The event name is lowercased with BA.cul before it is stored in the callback, so raiseEvent2
	 * receives it in lower case. A null EventName throws NullPointerException here, before any
	 * callback is set.
	 */
	public void SetResultEvent(BA ba, String EventName) {
		SetResultCallback(ba, EventName.toLowerCase(BA.cul), -1);
	}
	
	/**
	 * Same as SetResultEvent, but passes TimeOut through as the millisecond limit; a negative
	 * value falls back to the untimed registration.
	 */
	public void SetResultEvent2(BA ba, String EventName, long TimeOut) {
		SetResultCallback(ba, EventName.toLowerCase(BA.cul), TimeOut);
	}
	
	/**
	 * A non-static inner class, so it can use PendingResultWrapper.this as the event sender and
	 * call the outer CreateResultMap. It implements the raw ResultCallback, which lets onResult
	 * accept Result and cast it itself.
	 */
	private final class CancelMatchEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
		    // The cast is only valid because SetResultCallback picked this class after matching
		    // _ResultClass to CancelMatchResult; the map gets MatchId and StatusCode.
		    CancelMatchResult result1 = (CancelMatchResult)result;
			// Logging depends on a static flag in GooglePlayConnection and records the result type
			// with the event name it is about to raise.
			if (GooglePlayConnection.DEBUG)
				BA.Log("CancelMatchResult" +  " -> " + _evtName);
			// Raises the stored event with this wrapper as sender and the built map as its only
			// parameter. Going by the B4A raiseEvent2 parameters, the true allows raising while
			// the activity is paused, and the false means a missing sub does not raise an error.
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public CancelMatchEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for snapshot commits; the map it raises carries SnapshotMetadata and StatusCode.
	 */
	private final class CommitSnapshotEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			CommitSnapshotResult result1 = (CommitSnapshotResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("CommitSnapshotResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public CommitSnapshotEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for snapshot deletion; the map carries SnapshotId and StatusCode.
	 */
	private final class DeleteSnapshotEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			DeleteSnapshotResult result1 = (DeleteSnapshotResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("DeleteSnapshotResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public DeleteSnapshotEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for starting a match; the map carries Match and StatusCode.
	 */
	private final class InitiateMatchEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			InitiateMatchResult result1 = (InitiateMatchResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("InitiateMatchResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public InitiateMatchEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for leaderboard metadata; the raised map holds the Leaderboards array built from the
	 * result's buffer.
	 */
	private final class LeaderboardMetadataEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LeaderboardMetadataResult result1 = (LeaderboardMetadataResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LeaderboardMetadataResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LeaderboardMetadataEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for leaving a match; it shares the Match key with the other match handlers, so the
	 * same B4A code can read any of them.
	 */
	private final class LeaveMatchEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LeaveMatchResult result1 = (LeaveMatchResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LeaveMatchResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LeaveMatchEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for loading achievements; the map carries the Achievements array and StatusCode.
	 */
	private final class LoadAchievementsEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadAchievementsResult result1 = (LoadAchievementsResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadAchievementsResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadAchievementsEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for loading invitations; the map carries the Invitations array and StatusCode.
	 */
	private final class LoadInvitationsEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadInvitationsResult result1 = (LoadInvitationsResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadInvitationsResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadInvitationsEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for loading one match; its Match entry may be null depending on what the Utils
	 * wrapper helper returns for the match.
	 */
	private final class LoadMatchEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadMatchResult result1 = (LoadMatchResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadMatchResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadMatchEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for loading matches; the raised map holds a null Matches value when the response is
	 * missing or reports no data.
	 */
	private final class LoadMatchesEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadMatchesResult result1 = (LoadMatchesResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadMatchesResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadMatchesEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for one player's score; the map carries PlayerScore and StatusCode.
	 */
	private final class LoadPlayerScoreEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadPlayerScoreResult result1 = (LoadPlayerScoreResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadPlayerScoreResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadPlayerScoreEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for loading players; the map carries the Players array and StatusCode.
	 */
	private final class LoadPlayersEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadPlayersResult result1 = (LoadPlayersResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadPlayersResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadPlayersEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for loading scores; the raised map carries the leaderboard, the raw score buffer and
	 * the converted Scores array together.
	 */
	private final class LoadScoresEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadScoresResult result1 = (LoadScoresResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadScoresResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadScoresEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for listing snapshots; the map carries the Snapshots array converted from the
	 * metadata buffer.
	 */
	private final class LoadSnapshotsEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			LoadSnapshotsResult result1 = (LoadSnapshotsResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("LoadSnapshotsResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public LoadSnapshotsEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for opening a snapshot; the raised map holds the opened snapshot plus ConflictId and
	 * ConflictingWith, so B4A code can tell whether a conflict came back.
	 */
	private final class OpenSnapshotEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			OpenSnapshotResult result1 = (OpenSnapshotResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("OpenSnapshotResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public OpenSnapshotEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for score submission; the map carries ScoreData, wrapped through the Utils helper,
	 * and StatusCode.
	 */
	private final class SubmitScoreEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			SubmitScoreResult result1 = (SubmitScoreResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("SubmitScoreResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public SubmitScoreEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for achievement updates; the map carries AchievementID and StatusCode.
	 */
	private final class UpdateAchievementEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			UpdateAchievementResult result1 = (UpdateAchievementResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("UpdateAchievementResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public UpdateAchievementEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}

	/**
	 * Handler for match updates; it is the last branch that fills Match, and its map has the same
	 * layout as those of the other match handlers.
	 */
	private final class UpdateMatchEvent implements ResultCallback  {
		private BA _ba;
		private String _evtName;

		@Override
		public final void onResult(Result result)
		{		
			UpdateMatchResult result1 = (UpdateMatchResult)result;
			if (GooglePlayConnection.DEBUG)
				BA.Log("UpdateMatchResult" +  " -> " + _evtName);
			_ba.raiseEvent2(PendingResultWrapper.this, true, _evtName, false,
					CreateResultMap(result1));
		}
		
		public UpdateMatchEvent(BA ba, String evtName)
		{
			_ba = ba;
			_evtName = evtName;
		}
	}
}
