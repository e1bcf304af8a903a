/* Stand-in for Google Play services: the signed-in player and the others PlayServer knows; "more" loads add a page to the last load. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class Players {
	public static final String EXTRA_PLAYER_SEARCH_RESULTS = "player_search_results";
	private static final int INVITABLE = 0, PLAYED_WITH = 1;

	public Player getCurrentPlayer(GoogleApiClient client) {
		return PlayServer.signedIn(client);
	}

	public String getCurrentPlayerId(GoogleApiClient client) {
		return PlayServer.signedIn(client).getPlayerId();
	}

	public Intent getPlayerSearchIntent(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return new Intent("com.google.android.gms.games.PLAYER_SEARCH");
	}

	public PendingResult<LoadPlayersResult> loadConnectedPlayers(GoogleApiClient client, boolean forceReload) {
		// forceReload is ignored here, as in every load of this stub: each load reads PlayServer's
		// players as they are now. With false, the library may answer from its cache instead.
		return result(others(client, false));
	}

	public PendingResult<LoadPlayersResult> loadInvitablePlayers(GoogleApiClient client, int pageSize, boolean forceReload) {
		return page(client, INVITABLE, 0, pageSize);
	}

	public PendingResult<LoadPlayersResult> loadMoreInvitablePlayers(GoogleApiClient client, int pageSize) {
		return page(client, INVITABLE, PlayServer.playerPages[INVITABLE], pageSize);
	}

	public PendingResult<LoadPlayersResult> loadRecentlyPlayedWithPlayers(GoogleApiClient client, int pageSize, boolean forceReload) {
		return page(client, PLAYED_WITH, 0, pageSize);
	}

	public PendingResult<LoadPlayersResult> loadMoreRecentlyPlayedWithPlayers(GoogleApiClient client, int pageSize) {
		return page(client, PLAYED_WITH, PlayServer.playerPages[PLAYED_WITH], pageSize);
	}

	/** An unknown id gives no player. */
	public PendingResult<LoadPlayersResult> loadPlayer(GoogleApiClient client, String playerId) {
		PlayServer.signedIn(client);
		ArrayList<Player> list = new ArrayList<>();
		if (PlayServer.players.containsKey(playerId))
			list.add(PlayServer.players.get(playerId));
		return result(list);
	}

	private static PendingResult<LoadPlayersResult> page(GoogleApiClient client, int list, int shown, int pageSize) {
		List<Player> all = others(client, list == PLAYED_WITH);
		PlayServer.playerPages[list] = Math.min(all.size(), shown + pageSize);
		return result(new ArrayList<>(all.subList(0, PlayServer.playerPages[list])));
	}

	/** The other players; played with: those with a last-played-with time, latest first. */
	private static List<Player> others(GoogleApiClient client, boolean playedWith) {
		String me = PlayServer.signedIn(client).getPlayerId();
		ArrayList<Player> list = new ArrayList<>();
		for (Player p : PlayServer.players.values())
			if (!p.getPlayerId().equals(me) && (!playedWith || p.getLastPlayedWithTimestamp() > 0))
				list.add(p);
		if (playedWith)
			list.sort((a, b) -> Long.compare(b.getLastPlayedWithTimestamp(), a.getLastPlayedWithTimestamp()));
		return list;
	}

	private static PendingResult<LoadPlayersResult> result(List<Player> players) {
		return new PendingResult<>(new Outcome(new PlayerBuffer(players)));
	}

	public interface LoadPlayersResult extends Result {
		PlayerBuffer getPlayers();
	}

	private static final class Outcome extends Status implements LoadPlayersResult {
		private final PlayerBuffer players;

		Outcome(PlayerBuffer players) {
			super(0);
			this.players = players;
		}

		@Override
		public PlayerBuffer getPlayers() {
			return players;
		}
	}
}
