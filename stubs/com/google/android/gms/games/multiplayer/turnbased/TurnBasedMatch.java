/*
 * Stand-in for Google Play services: a turn-based match as the signed-in player sees it. The server's
 * copy is in PlayServer.matches; results hand out copies frozen at the time of the request.
 */
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashSet;

public final class TurnBasedMatch implements Parcelable, Cloneable {
	public static final int[] MATCH_TURN_STATUS_ALL = {0, 1, 2, 3};
	static final int AUTO_MATCHING = 0, ACTIVE = 1, COMPLETE = 2, CANCELED = 4; // match statuses
	static final int TURN_INVITED = 0, TURN_MINE = 1, TURN_THEIRS = 2, TURN_COMPLETE = 3;

	final String matchId, creatorId;
	final Bundle autoMatchCriteria;
	final int matchNumber;
	final byte[] previousMatchData;
	final long creationTimestamp = System.currentTimeMillis();
	/** Player ids of those who dismissed the match (or its invitation). */
	final HashSet<String> dismissedBy = new HashSet<>();
	ArrayList<Participant> participants = new ArrayList<>();
	int status, version, availableAutoMatchSlots;
	byte[] data;
	String pendingParticipantId, lastUpdaterId, rematchId;
	long lastUpdatedTimestamp;

	TurnBasedMatch(String matchId, String creatorId, Bundle autoMatchCriteria, int matchNumber, byte[] previousMatchData) {
		this.matchId = matchId;
		this.creatorId = creatorId;
		this.autoMatchCriteria = autoMatchCriteria;
		this.matchNumber = matchNumber;
		this.previousMatchData = previousMatchData;
	}

	TurnBasedMatch copy() {
		try {
			TurnBasedMatch copy = (TurnBasedMatch) clone();
			copy.participants = new ArrayList<>(participants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The participant who is that player, or null. */
	Participant participantOf(String playerId) {
		for (Participant p : participants)
			if (p.getPlayer().getPlayerId().equals(playerId))
				return p;
		return null;
	}

	public String getMatchId() {
		return matchId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public long getCreationTimestamp() {
		return creationTimestamp;
	}

	public int getMatchNumber() {
		return matchNumber;
	}

	public Game getGame() {
		return PlayServer.game;
	}

	/** No variant is ever set: -1, the default variant. */
	public int getVariant() {
		return -1;
	}

	public Bundle getAutoMatchCriteria() {
		return autoMatchCriteria;
	}

	public int getAvailableAutoMatchSlots() {
		return availableAutoMatchSlots;
	}

	public int getStatus() {
		return status;
	}

	/** For the signed-in player. */
	public int getTurnStatus() {
		if (status == COMPLETE || status == CANCELED)
			return TURN_COMPLETE;
		Participant me = participantOf(PlayServer.currentPlayer.getPlayerId());
		if (me != null && me.getStatus() == Participant.STATUS_INVITED)
			return TURN_INVITED;
		return me != null && me.getParticipantId().equals(pendingParticipantId) ? TURN_MINE : TURN_THEIRS;
	}

	public int getVersion() {
		return version;
	}

	/** Every change goes to the server at once. */
	public boolean isLocallyModified() {
		return false;
	}

	public byte[] getData() {
		return data;
	}

	public byte[] getPreviousMatchData() {
		return previousMatchData;
	}

	public String getRematchId() {
		return rematchId;
	}

	public boolean canRematch() {
		return status == COMPLETE && rematchId == null;
	}

	public String getPendingParticipantId() {
		return pendingParticipantId;
	}

	public String getLastUpdaterId() {
		return lastUpdaterId;
	}

	public long getLastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}

	/** No description is ever set. */
	public String getDescription() {
		return null;
	}

	public Participant getDescriptionParticipant() {
		return null;
	}

	public String getDescriptionParticipantId() {
		return null;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<>(participants);
	}

	public ArrayList<String> getParticipantIds() {
		ArrayList<String> ids = new ArrayList<>();
		for (Participant p : participants)
			ids.add(p.getParticipantId());
		return ids;
	}

	/** Null when no participant has that id. */
	public Participant getParticipant(String participantId) {
		for (Participant p : participants)
			if (p.getParticipantId().equals(participantId))
				return p;
		return null;
	}

	/** Null when the player takes no part. */
	public String getParticipantId(String playerId) {
		Participant p = participantOf(playerId);
		return p == null ? null : p.getParticipantId();
	}

	public int getParticipantStatus(String participantId) {
		Participant p = getParticipant(participantId);
		if (p == null)
			throw new IllegalStateException("Participant " + participantId + " is not in match " + matchId);
		return p.getStatus();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing here, unlike the library's match, which writes its fields to the parcel so
	 * the match can be read back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
