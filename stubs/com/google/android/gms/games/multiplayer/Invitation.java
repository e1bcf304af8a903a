/* Stand-in for Google Play services: an invitation to a turn-based match; its id is the match's id. */
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.ArrayList;

public final class Invitation implements Parcelable {
	public static final int INVITATION_TYPE_REAL_TIME = 0;
	public static final int INVITATION_TYPE_TURN_BASED = 1;

	private final TurnBasedMatch match;

	public Invitation(TurnBasedMatch match) {
		this.match = match;
	}

	public String getInvitationId() {
		return match.getMatchId();
	}

	public int getInvitationType() {
		// Always turn-based here, while the library's invitations can also be real-time ones.
		return INVITATION_TYPE_TURN_BASED;
	}

	public Participant getInviter() {
		return match.getParticipant(match.getParticipantId(match.getCreatorId()));
	}

	public ArrayList<Participant> getParticipants() {
		return match.getParticipants();
	}

	public int getAvailableAutoMatchSlots() {
		return match.getAvailableAutoMatchSlots();
	}

	public long getCreationTimestamp() {
		return match.getCreationTimestamp();
	}

	public Game getGame() {
		return match.getGame();
	}

	public int getVariant() {
		return match.getVariant();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing here, unlike the library's invitation, which writes its data to the parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
