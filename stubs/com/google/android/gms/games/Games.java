/* Stand-in for Google Play services: the entry points of the games API. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.games.request.Requests;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {
	public static final Api<GamesOptions> API = new Api<>();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Notifications Notifications = new Notifications();
	public static final Players Players = new Players();
	public static final Requests Requests = new Requests();
	public static final Snapshots Snapshots = new Snapshots();
	public static final TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();

	public static String getAppId(GoogleApiClient client) {
		PlayServer.signedIn(client);
		// Gives PlayServer.appId, not the id that the real call reads from the app's manifest.
		return PlayServer.appId;
	}

	public static String getCurrentAccountName(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return PlayServer.account(client);
	}

	public static Intent getSettingsIntent(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return new Intent("com.google.android.gms.games.SHOW_SETTINGS");
	}

	/**
	 * Answers success at once and changes nothing: the client stays connected and PlayServer keeps
	 * its signed-in player, unlike the real sign-out.
	 */
	public static PendingResult<Status> signOut(GoogleApiClient client) {
		return new PendingResult<>(new Status(0));
	}

	/** The connecting popup is not shown by the stand-in. */
	public static final class GamesOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			public Builder setShowConnectingPopup(boolean showConnectingPopup, int gravity) {
				return this;
			}

			public GamesOptions build() {
				return new GamesOptions();
			}
		}
	}
}
