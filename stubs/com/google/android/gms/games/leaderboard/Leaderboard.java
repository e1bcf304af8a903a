/* Stand-in for Google Play services: a leaderboard PlayServer knows. */
package com.google.android.gms.games.leaderboard;

public final class Leaderboard {
	final String id, displayName;

	Leaderboard(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}
}
