/*
 * Stand-in for Google Play services: the stand-in's server state. A run or a test sets here what the
 * device and a game's server would hold (services availability, connection failure, connection hint,
 * players, achievements, leaderboards and scores); the stand-in's classes keep here what later calls
 * must see again (progress, saved games, matches). reset() starts clean: services available,
 * connections succeed, one plain player signed in, no achievement or leaderboard defined.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.Requests;
import com.google.android.gms.games.snapshot.Snapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayServer {
	// Set by a run or a test.
	/** What isGooglePlayServicesAvailable answers (0: available). */
	public static int servicesAvailability;
	/** Non-zero: every connect() fails with this code. */
	public static int connectionFailureCode;
	public static boolean connectionFailureHasResolution;
	/** The account of a client built without an account name. */
	public static String defaultAccount;
	public static String appId;
	/** The notification types pending on the device (bits of Notifications.NOTIFICATION_TYPE_*). */
	public static int notificationTypes;
	/** The signed-in player (one of players). */
	public static Player currentPlayer;

	// Kept by the stand-in's classes; a test may read them.
	public static final Map<String, Player> players = new LinkedHashMap<>();
	/** The achievements defined for the game, each in the state a player starts with. */
	public static final Map<String, Achievement> achievements = new LinkedHashMap<>();
	/** Player id to achievement id to that player's achievement. */
	public static final Map<String, Map<String, Achievement>> achievementProgress = new HashMap<>();
	/** Leaderboard id to name. */
	public static final Map<String, String> leaderboards = new LinkedHashMap<>();
	/** Leaderboard id to player id to best score. */
	public static final Map<String, Map<String, Long>> scores = new HashMap<>();
	/** "playerId/uniqueName" to the saved snapshot, and to a conflicting one (its key is the conflict id). */
	public static final Map<String, Snapshot> snapshots = new LinkedHashMap<>();
	public static final Map<String, Snapshot> snapshotConflicts = new HashMap<>();
	public static final Map<String, TurnBasedMatch> matches = new LinkedHashMap<>();
	/** How many players the last loads handed out: invitable, recently played with. */
	public static final int[] playerPages = new int[2];
	public static OnTurnBasedMatchUpdateReceivedListener matchListener;
	public static final Game game = new Game();
	static Bundle connectionHint;
	/** The last client built. */
	static GoogleApiClient client;

	static {
		reset();
	}

	public static void reset() {
		servicesAvailability = 0;
		connectionFailureCode = 0;
		connectionFailureHasResolution = false;
		defaultAccount = "player1@example.com";
		appId = "0";
		notificationTypes = 0;
		players.clear();
		achievements.clear();
		achievementProgress.clear();
		leaderboards.clear();
		scores.clear();
		snapshots.clear();
		snapshotConflicts.clear();
		matches.clear();
		playerPages[0] = playerPages[1] = 0;
		matchListener = null;
		connectionHint = null;
		setCurrentPlayer(new Player("player1", "Player 1"));
	}

	public static void setCurrentPlayer(Player player) {
		addPlayer(player);
		currentPlayer = player;
	}

	public static void addPlayer(Player player) {
		players.put(player.getPlayerId(), player);
	}

	/** type: Achievement.TYPE_*; initialState: Achievement.STATE_REVEALED or STATE_HIDDEN (or UNLOCKED). */
	public static void defineAchievement(String id, String name, String description, int type, int initialState, int totalSteps) {
		boolean incremental = type == Achievement.TYPE_INCREMENTAL;
		achievements.put(id, new Achievement(id, name, description, type, initialState, 0, incremental ? totalSteps : 0));
	}

	public static void defineLeaderboard(String id, String name) {
		leaderboards.put(id, name);
	}

	/** Keeps the player's best score (higher is better); the leaderboard is known from then on. True: a new best. */
	public static boolean submitScore(String leaderboardId, String playerId, long score) {
		leaderboards.putIfAbsent(leaderboardId, leaderboardId);
		Map<String, Long> best = scores.computeIfAbsent(leaderboardId, k -> new LinkedHashMap<>());
		if (best.containsKey(playerId) && best.get(playerId) >= score)
			return false;
		best.put(playerId, score);
		return true;
	}

	/** The hint the next successful connection gives (each argument may be null). */
	public static void setConnectionHint(Invitation invitation, ArrayList<GameRequest> requests, TurnBasedMatch match) {
		Bundle hint = new Bundle();
		hint.putParcelable(Multiplayer.EXTRA_INVITATION, invitation);
		hint.putParcelableArrayList(Requests.EXTRA_REQUESTS, requests);
		hint.putParcelable(Multiplayer.EXTRA_TURN_BASED_MATCH, match);
		connectionHint = hint;
	}

	/** The connected client is suspended (cause: ConnectionCallbacks.CAUSE_*) and starts connecting again. */
	public static void suspendConnection(int cause) {
		if (client != null)
			client.suspend(cause);
	}

	public static void fireMatchReceived(TurnBasedMatch match) {
		if (matchListener != null)
			matchListener.onTurnBasedMatchReceived(match);
	}

	public static void fireMatchRemoved(String matchId) {
		if (matchListener != null)
			matchListener.onTurnBasedMatchRemoved(matchId);
	}

	/** For the stand-in's classes: the signed-in player; as with the real client, a call on a client not connected throws. */
	public static Player signedIn(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		return currentPlayer;
	}

	/** For the stand-in's classes: the account the client signed in with. */
	public static String account(GoogleApiClient client) {
		return client.accountName != null ? client.accountName : defaultAccount;
	}
}
