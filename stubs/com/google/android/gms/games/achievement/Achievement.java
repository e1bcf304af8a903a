/* Stand-in for Google Play services: an achievement of the game, in one player's state. */
package com.google.android.gms.games.achievement;

public final class Achievement {
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	final String id, name, description;
	final int type, state, currentSteps, totalSteps;

	/** Steps are 0 for a standard achievement. */
	public Achievement(String id, String name, String description, int type, int state, int currentSteps, int totalSteps) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.type = type;
		this.state = state;
		this.currentSteps = currentSteps;
		this.totalSteps = totalSteps;
	}

	public String getAchievementId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

	/**
	 * Gives 0 for a standard achievement, where Play services throws.
	 */
	public int getCurrentSteps() {
		return currentSteps;
	}

	public int getTotalSteps() {
		return totalSteps;
	}
}
