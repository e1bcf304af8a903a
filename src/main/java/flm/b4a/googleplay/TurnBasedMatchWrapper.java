package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

/**
 * TurnBasedMatch wrapper object.
 */
@BA.ShortName("GPlayTurnBasedMatch")
public class TurnBasedMatchWrapper {
	/**
	 * Null only when the no-argument constructor was used or null was passed in. Every getter
	 * except IsInitialized dereferences it without a check.
	 */
	private TurnBasedMatch _TBM;
	
	public TurnBasedMatchWrapper() {
		this._TBM = null;
	}
	
	public TurnBasedMatchWrapper(TurnBasedMatch TBM) {
		this._TBM = TBM;
	}	

	/*
	 * The TurnBasedMatch is waiting for auto-matching.
	 */
    public static final int MATCH_STATUS_AUTO_MATCHING = 0;
	
	/*
	 * The TurnBasedMatch is available.
	 */
    public static final int MATCH_STATUS_ACTIVE = 1;
	
	/*
	 * The TurnBasedMatch is complete.
	 */
    public static final int MATCH_STATUS_COMPLETE = 2;
	
	/*
	 * The TurnBasedMatch is expired.
	 */
    public static final int MATCH_STATUS_EXPIRED = 3;
    
	/*
	 * The TurnBasedMatch is canceled.
	 */
    public static final int MATCH_STATUS_CANCELED = 4;

	
	/*
	 * The player has been invited to join this match.
	 * The player should join or decline this match.
	 * It is still the other players' turn.
	 */
    public static final int MATCH_TURN_STATUS_INVITED = 0;
	
	/*
	 * It is the viewing player's turn to play.
	 * Assuming the viewing player has a current Participant ID for this match,
	 * getPendingParticipantId() will return the same value as GetParticipantId(PlayerId).
	 */
    public static final int MATCH_TURN_STATUS_MY_TURN = 1;
	
	/*
	 * It is another player's turn to play.
	 */
    public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;

	/*
	 * This TurnBasedMatch has completed all turns.
	 */
	public static final int MATCH_TURN_STATUS_COMPLETE = 3;
	
	/**
	 * This field shares the library's array instance rather than holding a copy, so writing into
	 * it changes the library's constant.
	 */
	public static final int[] MATCH_TURN_STATUS_ALL = TurnBasedMatch.MATCH_TURN_STATUS_ALL;

	
	/*
	 * PARTICIPANT_STATUS_DECLINED
	 */
    public static final int PARTICIPANT_STATUS_DECLINED = 3;
	
	/*
	 * PARTICIPANT_STATUS_FINISHED
	 */
    public static final int PARTICIPANT_STATUS_FINISHED = 5;
	
	/*
	 * Participant has been invited but not yet responded
	 */
    public static final int PARTICIPANT_STATUS_INVITED = 1;
	
	/*
	 * PARTICIPANT_STATUS_JOINED
	 */
    public static final int PARTICIPANT_STATUS_JOINED = 2;
	
	/*
	 * PARTICIPANT_STATUS_LEFT
	 */
    public static final int PARTICIPANT_STATUS_LEFT = 4;
	
	/*
	 * Participant isn't invited yet, match was autoMatched
	 */
    public static final int PARTICIPANT_STATUS_NOT_INVITED_YET = 0;
	
	/*
	 * PARTICIPANT_STATUS_UNRESPONSIVE
	 */
    public static final int PARTICIPANT_STATUS_UNRESPONSIVE = 6;
	
	/*
	 * Default variant match.
	 */
    public static final int MATCH_VARIANT_DEFAULT = -1;
    
	/*
	 * Returns whether the object was initialized, i.e. it wraps a TurnBasedMatch object.
	 */
	public boolean IsInitialized() {
		return this._TBM != null;
	}
    
	/*
	 * Whether the local player seems eligible to rematch this match.
	 * 
	 * <p>This is an approximation and may return true even if a rematch isn't allowed.
	 * For example, it may return true if the match was already rematched. If this value is true,
	 * the player should check with the server to actually create the rematch.</p>
	 * 
	 * <p>Return value:</p>
	 * whether the local player seems eligible to rematch this match
	 */
    public boolean CanRematch() {
		return this._TBM.canRematch();
    }
	
	/*
	 * The auto-match criteria by which to automatch players for this TurnBasedMatch.
	 * 
	 * <p>If the value is null, it implies there was no auto-match criteria requested or possible for this
	 * TurnBasedMatch.</p>
	 * 
	 * <p>Return value:</p>
	 * the auto-match criteria by which to automatch players
	 */
	public Object getAutoMatchCriteria() {
		// Returned as a plain Object, so callers get the library's criteria object or null without
		// any wrapping.
		return this._TBM.getAutoMatchCriteria();
	}
	
	/*
	 * The number of remaining auto-match slots for this TurnBasedMatch.
	 * 
	 * <p>Return value:</p>
	 * the number of remaining auto-match slots for this TurnBasedMatch
	 */
	public int getAvailableAutoMatchSlots() {
		return this._TBM.getAvailableAutoMatchSlots();
	}
	
	/*
	 * The date and time by which this TurnBasedMatch was created.
	 * 
	 * <p>Return value:</p>
	 * the date and time by which this TurnBasedMatch was created
	 */
	public long getCreationTimestamp() {
		// Passed through as a long from the library, with no conversion applied.
		return this._TBM.getCreationTimestamp();
	}

	/*
	 * The Player ID of the participant who created this TurnBasedMatch.
	 * 
	 * <p>If the value is empty, it implies there was no participant or the creator was automatched.</p>
	 * 
	 * <p>Return value:</p>
	 * The creator Player ID
	 */
	public String getCreatorId() {
		// A null creator ID is turned into an empty string, which is easier for B4A callers to
		// test. The same mapping is used for every String getter below.
		return Utils.StringOrEmpty(this._TBM.getCreatorId());
	}

	/*
	 * Gets the byte array data associated with the match.
	 * 
	 * <p>The data has to be completed with the <code>TurnBasedMultiplayer.TakeTurn()</code> method.<br />
	 * After <code>TurnBasedMultiplayer.TakeTurn()</code> is called,
	 * <code>TurnBasedMultiplayer.GetData(TurnBasedMatchWrapper)</code> is invalid.</p>
	 * <p>To obtain the latest copy of the data, refresh the TurnBasedMatchWrapper
	 * (use TurnBasedMultiplayer.LoadMatch(String)).</p>
	 * 
	 * <p>Return value:</p>
	 * <p>the data set on this TurnBasedMatch
	 */
	public byte[] getData() {
		// Unlike the String getters, this may return null, because no null-to-empty mapping is
		// applied.
		return this._TBM.getData();
	}
	
	/*
	 * The Description of this TurnBasedMatch.
	 * 
	 * <p>Return value:</p>
	 * the Description of this TurnBasedMatch
	 */
	public String getDescription() {
		return Utils.StringOrEmpty(this._TBM.getDescription());
	}
		
	/*
	 * Gets the Participant who most recently changed the description associated with this match.
	 * 
	 * <p>This may be the same as GetParticipantId(PlayerId).<br >This may also be null if the player
	 * who changed the description is no longer part of this match.</p>
	 * 
	 * <p>Return value:</p>
	 * the Participant associated with the description change
	 */
	public ParticipantWrapper getDescriptionParticipant() {
		// A missing participant yields null, not an empty wrapper.
		return Utils.ParticipantWrapperOrNull(this._TBM.getDescriptionParticipant());
	}
	
	/**
	 * Gets the ID of the Participant who most recently changed the description associated with this match.
	 * 
	 * <p>Return value:</P>
	 * The ID of the Participant associated with the description change or an empty string if no associated participant
	 */
	public String getDescriptionParticipantId() {
		return Utils.StringOrEmpty(this._TBM.getDescriptionParticipantId());
	}
	
	/*
	 * Gets the GameWrapper associated with this match.
	 * 
	 * <p>Return value:</p>
	 * the associated GameWrapper object
	 */
	public GameWrapper getGame() {
		return Utils.GameWrapperOrNull(this._TBM.getGame());
	}
	
	/**
	 * Gets the date and time when this match was last updated by a participant.
	 * 
	 * <p>Return value:</p>
	 * Last update date and time
	 */
	public long getLastUpdatedTimestamp() {
		return this._TBM.getLastUpdatedTimestamp();		
	}
	
	/**
	 * Gets the Player ID of the player who most recently changed the state of this match.
	 * 
	 * <p>Return value:</p>
	 * Player ID
	 */
	public String getLastUpdaterId() {
		return Utils.StringOrEmpty(this._TBM.getLastUpdaterId());		
	}

	/**
	 * Gets the match ID.
	 * 
	 * <p>Return value:</p>
	 * Match ID
	 */
	public String getMatchId() {
		return Utils.StringOrEmpty(this._TBM.getMatchId());		
	}
	
	/*
	 * Gets the match number for this TurnBasedMatch.
	 * 
	 * <p>Each time a player selects a match via TurnBasedMultiplayer.GetSelectOpponentsActivity(),
	 * a new TurnBasedMatch is created, and the match number will be incremented from the last TurnBasedMatch
	 * between the same group of players. The first match is numbered starting from one.</p>
	 * 
	 * <p>Automatched matches are always be numbered starting from one.</p>
	 *
	 * <p>Return value:</P>
	 * the match number for this TurnBasedMatch
	 */
	public int getMatchNumber() {
		return this._TBM.getMatchNumber();
	}

	/*
	 * Gets the ParticipantWrapper with the specified Participant ID.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>ParticipantId</b> the desired ParticipantWrapper ID</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * the ParticipantWrapper object representing a participant in this TurnBasedMatch
	 */
	public ParticipantWrapper GetParticipant(String ParticipantId) {
		return Utils.ParticipantWrapperOrNull(this._TBM.getParticipant(ParticipantId));
	}
	
	/*
	 * Finds the Participant ID for the given Player ID.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>PlayerId</b> the desired player's ID</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * The associated ParticipantWrapper ID or an empty string if there is no associated Participant
	 */
	public String GetParticipantId(String PlayerId) {
		return Utils.StringOrEmpty(this._TBM.getParticipantId(PlayerId));
	}
	
	/*
	 * Gets the list of Participant IDs for this TurnBasedMatch.
	 * 
	 * <p>Return value:</p>
	 * the list of Participant IDs for this TurnBasedMatch
	 */
	public List GetParticipantIds() {
		// The IDs are copied into a new B4A List, so changing that list does not affect the match.
		return Utils.FromArrayListToB4AList_String(this._TBM.getParticipantIds());
	}
	
	/**
	 * Gets a list of all Participants in this TurnBasedMatch.
	 * 
	 * <p>Return value:</p>
	 * the list of Participants in this TurnBasedMatch
	 */
	public List GetParticipants() {
		// The participants are wrapped one by one into a B4A List of ParticipantWrapper.
		return Utils.FromArrayListToB4AList_Participant(this._TBM.getParticipants());
	}
	
	/**
	 * Gets the status of the specified participant for this TurnBasedMatch.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>ParticipantId</b> the Participant ID to check the current status for.</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * the participant's current status
	 */
	public int GetParticipantStatus(String ParticipantId) {
		// Returns one of the PARTICIPANT_STATUS_* values, 0 to 6.
		return this._TBM.getParticipantStatus(ParticipantId);
	}
	
	/**
	 * Gets the Participant ID of the player turn next in this TurnBasedMatch.
	 * 
	 * <p>This will return an empty string if the match is already completed or waiting on other players to accept
	 * invitations.</p>
	 * 
	 * <p>Return value:</p>
	 * the Participant ID of the player turn next in this TurnBasedMatch
	 */
	public String getPendingParticipantId() {
		return Utils.StringOrEmpty(this._TBM.getPendingParticipantId());
	}
		
	/*
	 * The previous match data, if applicable.
	 * 
	 * <p>Rematch functionality allows this match's data to be copied into the underlying data
	 * for the TurnBasedMatch it rematches.</p>
	 * 
	 * <p>If this match has no rematch, or if this match was not created from a rematch, the value
	 * will be null.</p>
	 * 
	 * <p>Return value:</p>
	 * the previous match data, or null if this match was not created from a rematch
	 */
	public byte[] getPreviousMatchData() {
		// Null when the match did not come from a rematch.
		return this._TBM.getPreviousMatchData();
	}
	
	/**
	 * The match ID of the rematch of this match.
	 * 
	 * <p>If this value is empty, that means there is no rematch associated with this match.</p>
	 * 
	 * <p>Return value:</p>
	 * the match ID of the rematch of this match
	 */
	public String getRematchId() {
		return Utils.StringOrEmpty(this._TBM.getRematchId());
	}
	
	/*
	 * Gets the status of this TurnBasedMatch.
	 * 
	 * <p>Return value:</p>
	 * the status of this TurnBasedMatch
	 */
	public int getStatus() {
		// Returns one of the MATCH_STATUS_* values, 0 to 4.
		return this._TBM.getStatus();
	}
	
	/**
	 * The turn status for this TurnBasedMatch.
	 * 
	 * <p>Return value:</p>
	 * the turn status for this TurnBasedMatch
	 */
	public int getTurnStatus() {
		// Returns one of the MATCH_TURN_STATUS_* values, 0 to 3.
		return this._TBM.getTurnStatus();
	}
	
	/*
	 * Gets the variant of this TurnBasedMatch.
	 * 
	 * <p>A variant is optional, and is defined per Game. If the variant is not set, it will be
	 * TurnBasedMatchWrapper.MATCH_VARIANT_DEFAULT.</p>
	 * 
	 * <p>Return value:</p>
	 * the variant type of this TurnBasedMatch
	 */
	public int getVariant() {
		// Returns MATCH_VARIANT_DEFAULT (-1) when no variant was set.
		return this._TBM.getVariant();
	}
	
	/**
	 * The version of this TurnBasedMatch.
	 * 
	 * <p>An incomplete TurnBasedMatch is always be higher or equal than its complete version.</p>
	 * 
	 * <p>Return value:</p>
	 * the version of this TurnBasedMatch
	 */
	public int getVersion() {
		return this._TBM.getVersion();
	}
	
	/**
	 * Whether this TurnBasedMatch is locally modified.
	 * 
	 * <p>The match is locally modified if it has changed since it was last fetched from the server
	 * (may not actually have changes that need to be pushed).</p>
	 * <p>For example, if this Turnbase has been setPendingParticipantId but not submitted to
	 * the server's TurnBasedMatch.TakeTurn(), this method will return <b>TRUE</b>.</p>
	 * 
	 * <p>Return value:<p>
	 * whether this TurnBasedMatch is locally modified
	 */
	public boolean IsLocallyModified() {
		return this._TBM.isLocallyModified();
	}	
}
