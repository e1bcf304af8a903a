/* Stand-in for Google Play services: a participant's result in a match. */
package com.google.android.gms.games.multiplayer;

public final class ParticipantResult {
	private final String participantId;
	private final int result, placing;

	public ParticipantResult(String participantId, int result, int placing) {
		this.participantId = participantId;
		this.result = result;
		this.placing = placing;
	}

	public String getParticipantId() {
		return participantId;
	}
}
