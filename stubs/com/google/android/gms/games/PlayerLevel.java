/* Stand-in for Google Play services: a level and its range of experience points. */
package com.google.android.gms.games;

public final class PlayerLevel {
	private final int levelNumber;
	private final long minXp, maxXp;

	public PlayerLevel(int levelNumber, long minXp, long maxXp) {
		this.levelNumber = levelNumber;
		this.minXp = minXp;
		this.maxXp = maxXp;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public long getMinXp() {
		return minXp;
	}

	public long getMaxXp() {
		return maxXp;
	}
}
