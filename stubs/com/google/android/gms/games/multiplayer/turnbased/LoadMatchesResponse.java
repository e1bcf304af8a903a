/* Stand-in for Google Play services: the signed-in player's matches with the turn statuses asked for. */
package com.google.android.gms.games.multiplayer.turnbased;

public final class LoadMatchesResponse {
	private final TurnBasedMatchBuffer matches;

	LoadMatchesResponse(TurnBasedMatchBuffer matches) {
		this.matches = matches;
	}

	public boolean hasData() {
		return matches.getCount() > 0;
	}
}
