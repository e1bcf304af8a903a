/* Stand-in for Google Play services: a player taking part in a match. */
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public final class Participant {
	public static final int STATUS_NOT_INVITED_YET = 0;
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_DECLINED = 3;
	public static final int STATUS_LEFT = 4;
	public static final int STATUS_FINISHED = 5;
	public static final int STATUS_UNRESPONSIVE = 6;

	private final String participantId;
	private final Player player;
	private final int status;
	private final ParticipantResult result;

	public Participant(String participantId, Player player, int status, ParticipantResult result) {
		this.participantId = participantId;
		this.player = player;
		this.status = status;
		this.result = result;
	}

	public String getParticipantId() {
		return participantId;
	}

	public Player getPlayer() {
		return player;
	}

	public String getDisplayName() {
		// Needs a player here. The library's participant has a name even when its player is
		// unknown, as with some auto-matched players.
		return player.getDisplayName();
	}

	public Uri getIconImageUri() {
		return player.getIconImageUri();
	}

	public Uri getHiResImageUri() {
		return player.getHiResImageUri();
	}

	public int getStatus() {
		return status;
	}

	public ParticipantResult getResult() {
		return result;
	}

	/** Turn-based matches only: never in a real-time room. */
	public boolean isConnectedToRoom() {
		return false;
	}
}
