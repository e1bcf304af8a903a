/* Stand-in for Google Play services: the signed-in player's matches with the turn statuses asked for, by turn status. */
package com.google.android.gms.games.multiplayer.turnbased;

import java.util.ArrayList;
import java.util.List;

public final class LoadMatchesResponse {
	private final List<TurnBasedMatch> matches;

	LoadMatchesResponse(List<TurnBasedMatch> matches) {
		this.matches = matches;
	}

	public boolean hasData() {
		// Counts invited matches too, which no getter here returns. The library returns them as
		// invitations.
		return !matches.isEmpty();
	}

	private TurnBasedMatchBuffer withTurnStatus(int turnStatus) {
		ArrayList<TurnBasedMatch> list = new ArrayList<>();
		for (TurnBasedMatch m : matches)
			if (m.getTurnStatus() == turnStatus)
				list.add(m);
		return new TurnBasedMatchBuffer(list);
	}

	public TurnBasedMatchBuffer getMyTurnMatches() {
		return withTurnStatus(TurnBasedMatch.TURN_MINE);
	}

	public TurnBasedMatchBuffer getTheirTurnMatches() {
		return withTurnStatus(TurnBasedMatch.TURN_THEIRS);
	}

	public TurnBasedMatchBuffer getCompletedMatches() {
		return withTurnStatus(TurnBasedMatch.TURN_COMPLETE);
	}
}
