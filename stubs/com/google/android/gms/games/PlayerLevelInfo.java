/* Stand-in for Google Play services: a player's experience points and levels. */
package com.google.android.gms.games;

public final class PlayerLevelInfo {
	private final long currentXpTotal, lastLevelUpTimestamp;
	private final PlayerLevel currentLevel, nextLevel;

	/** nextLevel: null at the highest level. */
	public PlayerLevelInfo(long currentXpTotal, long lastLevelUpTimestamp, PlayerLevel currentLevel, PlayerLevel nextLevel) {
		this.currentXpTotal = currentXpTotal;
		this.lastLevelUpTimestamp = lastLevelUpTimestamp;
		this.currentLevel = currentLevel;
		this.nextLevel = nextLevel;
	}

	public long getCurrentXpTotal() {
		return currentXpTotal;
	}

	public long getLastLevelUpTimestamp() {
		return lastLevelUpTimestamp;
	}

	public PlayerLevel getCurrentLevel() {
		return currentLevel;
	}

	public PlayerLevel getNextLevel() {
		return nextLevel;
	}

	public boolean isMaxLevel() {
		return nextLevel == null;
	}
}
