/* Stand-in for Google Play services: PlayServer's achievements in the signed-in player's state; steps added up to the total unlock. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Achievements {
	private static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001, STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;

	public Intent getAchievementsIntent(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		// forceReload is ignored here: each load reads PlayServer's progress at once. With false,
		// the library may answer from its cache instead.
		Map<String, Achievement> mine = progress(client);
		ArrayList<Achievement> list = new ArrayList<>();
		for (Achievement defined : PlayServer.achievements.values())
			list.add(mine.getOrDefault(defined.id, defined));
		return new PendingResult<>(new Outcome(0, null, new AchievementBuffer(list)));
	}

	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
		return update(client, id, -1);
	}

	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
		// A count of 0 or below is not refused here. update reads any count below 0 as an unlock,
		// so -5 sets the steps to the total and unlocks even a standard achievement. The library
		// asks for a count greater than 0.
		return update(client, id, numSteps);
	}

	/** Unlocks (steps < 0: the steps become the total) or adds steps. */
	private static PendingResult<UpdateAchievementResult> update(GoogleApiClient client, String id, int steps) {
		Map<String, Achievement> mine = progress(client);
		Achievement a = mine.getOrDefault(id, PlayServer.achievements.get(id));
		int code = 0;
		if (a == null)
			code = STATUS_ACHIEVEMENT_UNKNOWN;
		else if (steps >= 0 && a.type != Achievement.TYPE_INCREMENTAL)
			code = STATUS_ACHIEVEMENT_NOT_INCREMENTAL;
		else {
			int now = steps < 0 ? a.totalSteps : Math.min(a.totalSteps, a.currentSteps + steps);
			int state = now >= a.totalSteps ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED;
			mine.put(id, new Achievement(id, a.name, a.description, a.type, state, now, a.totalSteps));
		}
		return new PendingResult<>(new Outcome(code, id, null));
	}

	private static Map<String, Achievement> progress(GoogleApiClient client) {
		return PlayServer.achievementProgress.computeIfAbsent(PlayServer.signedIn(client).getPlayerId(), k -> new HashMap<>());
	}

	public interface LoadAchievementsResult extends Result {
		AchievementBuffer getAchievements();
	}

	public interface UpdateAchievementResult extends Result {
		String getAchievementId();
	}

	private static final class Outcome extends Status implements LoadAchievementsResult, UpdateAchievementResult {
		private final String achievementId;
		private final AchievementBuffer achievements;

		Outcome(int statusCode, String achievementId, AchievementBuffer achievements) {
			super(statusCode);
			this.achievementId = achievementId;
			this.achievements = achievements;
		}

		@Override
		public String getAchievementId() {
			return achievementId;
		}

		@Override
		public AchievementBuffer getAchievements() {
			return achievements;
		}
	}
}
