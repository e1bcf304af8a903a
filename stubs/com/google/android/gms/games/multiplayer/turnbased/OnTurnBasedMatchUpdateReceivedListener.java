/* Stand-in for Google Play services: told of match updates (fired by PlayServer.fireMatchReceived / fireMatchRemoved). */
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchUpdateReceivedListener {
	void onTurnBasedMatchReceived(TurnBasedMatch match);

	void onTurnBasedMatchRemoved(String matchId);
}
