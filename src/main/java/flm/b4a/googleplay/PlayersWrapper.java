package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;

import java.util.ArrayList;

/**
 * Wraps Games.Players; each call uses the API client from GooglePlayConnection, and the load
 * methods return pending results.
 */
@BA.ShortName("GPlayPlayers")
public class PlayersWrapper
{
/*Constants*/
	/**The map key for the players pending-result.*/
	public static final String RESULTMAP_PLAYERS = "Players";
	/**The map key for the status-code pending-result.*/
	public static final String RESULTMAP_STATUS_CODE = "StatusCode";

	/**A list (extra) containing 0 or more Player objects.**/
	public static final String EXTRA_PLAYER_SEARCH_RESULTS = Players.EXTRA_PLAYER_SEARCH_RESULTS;

	/**
	 * Stays null until Initialize runs, and every call dereferences it without a check.
	 */
	private Players _Players = null;

	/**Initialize the wrapper.*/
	public void Initialize()
	{
		_Players = Games.Players;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_Players != null); }

/*Core*/
	/**Gets the player who is currently signed in, or null if not signed in.*/
	public PlayerWrapper getCurrentPlayer()
	{
		// With DEBUG on, the current player is fetched twice, once for the log line and once for
		// the return value.
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.CurrentPlayer=" + _Players.getCurrentPlayer(GooglePlayConnection.getAPIclient()));

		// Returns null when no player is signed in, not an empty wrapper.
		return Utils.PlayerWrapperOrNull(
				_Players.getCurrentPlayer(GooglePlayConnection.getAPIclient()));
	}

	/**Gets the playerId of the currently signed-in player.**/
	public String getCurrentPlayerId()
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.CurrentPlayerId=" + _Players.getCurrentPlayerId(GooglePlayConnection.getAPIclient()));

		return Utils.StringOrEmpty(
				_Players.getCurrentPlayerId(GooglePlayConnection.getAPIclient()));
	}

	/**Returns an Intent that can be used to implement a player search feature in your game.*/
	public Intent GetPlayerSearchIntent()
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.GetPlayerSearchIntent");

		return _Players.getPlayerSearchIntent(GooglePlayConnection.getAPIclient());
	}

	/**Returns the player extracted from an Intent created by [getPlayerSearchIntent].*/
	public PlayerWrapper GetPlayerFromIntentExtra(Intent Intent1)
	{
		// Reads the same key as EXTRA_PLAYER_SEARCH_RESULTS; the list may be missing or empty.
		final ArrayList<Player> players =
				Intent1.getParcelableArrayListExtra(Players.EXTRA_PLAYER_SEARCH_RESULTS);

		// Only the first selected player is returned; further selections are dropped, and a
		// missing or empty list gives null.
		return ((players != null && players.size() > 0) ?
				Utils.PlayerWrapperOrNull(players.get(0)) : null);
	}

	/**
	 * Retrieves a list of players the user has either played an online multiplayer
	 * game with or accepted an invitation to play a multiplayer game with.<br>
	 * If 'ForceReload' is specified, it performs a network fetch to ensure data is up-to-date.<br>
	 * Otherwise, it first loads data from a local cache, then asynchronously checks with the server
	 * to see if a newer version is available. If so, the newer data will be loaded from the
	 * server and returned.
	 */
	public PendingResultWrapper LoadConnectedPlayers(boolean ForceReload)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.LoadConnectedPlayers: ForceReload=" + ForceReload);

		PendingResult<Players.LoadPlayersResult> PR = _Players.loadConnectedPlayers(
				GooglePlayConnection.getAPIclient(),
				ForceReload);

		// The class literal tells the wrapper which result type to unpack, under the
		// RESULTMAP_PLAYERS and RESULTMAP_STATUS_CODE keys.
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}

	/**
	 * Retrieves a list of players the user can send invitations too.<br>
	 * This includes any players they weren't auto-matched with when creating an online multiplayer
	 * game. A player is included if one of the following is true:<br>
	 * - Invites can be sent via the network.<br>
	 * - Invites can be sent via Google notifications.<br>
	 * - Both invitation methods are available.<br>
	 * A player can be selected to receive an invitation and then used to create a multiplayer game.<br>
	 * If 'ForceReload' is specified, it performs a network fetch to ensure data is up-to-date.<br>
	 * Otherwise, it first loads data from a local cache, then asynchronously checks with the server
	 * to see if a newer version is available. If so, the newer data will be loaded from the
	 * server and returned.
	 */
	public PendingResultWrapper LoadInvitablePlayers(int PageSize, boolean ForceReload)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.LoadInvitablePlayers: PageSize=" + PageSize + " ForceReload=" + ForceReload);

		PendingResult<Players.LoadPlayersResult> PR = _Players.loadInvitablePlayers(
				GooglePlayConnection.getAPIclient(),
				PageSize,
				ForceReload);

		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}

	/**Continues fetching more players for a previous result (see LoadInvitablePlayers).*/
	public PendingResultWrapper LoadMoreInvitablePlayers(int PageSize)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.LoadMoreInvitablePlayers: PageSize=" + PageSize);

		// Continues paging from the most recent LoadInvitablePlayers call, so that call must come
		// first.
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadMoreInvitablePlayers(
				GooglePlayConnection.getAPIclient(),
				PageSize);

		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}

	/**
	 * Retrieves a list of players the signed-in player has recently played with.<br>
	 * The recency of play is determined in an ad-hoc fashion.<br>
	 * If 'ForceReload' is specified, it performs a network fetch to ensure data is up-to-date.<br>
	 * Otherwise, it first loads data from a local cache, then asynchronously checks with the server
	 * to see if a newer version is available. If so, the newer data will be loaded from the
	 * server and returned.
	 */
	public PendingResultWrapper LoadRecentlyPlayedWithPlayers(int PageSize, boolean ForceReload)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.LoadRecentlyPlayedWithPlayers: PageSize=" + PageSize + " ForceReload=" + ForceReload);

		PendingResult<Players.LoadPlayersResult> PR = _Players.loadRecentlyPlayedWithPlayers(
				GooglePlayConnection.getAPIclient(),
				PageSize,
				ForceReload);

		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}

	/**Continues fetching more players for a previous result (see LoadRecentlyPlayedWithPlayers).*/
	public PendingResultWrapper LoadMoreRecentlyPlayedWithPlayers(int PageSize)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.LoadMoreRecentlyPlayedWithPlayers: PageSize=" + PageSize);

		// Continues paging from the most recent LoadRecentlyPlayedWithPlayers call, so that call
		// must come first.
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadMoreRecentlyPlayedWithPlayers(
				GooglePlayConnection.getAPIclient(),
				PageSize);

		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}

	/**Retrieves the player that corresponds to a specified player ID.*/
	public PendingResultWrapper LoadPlayer(String PlayerId)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Players.LoadPlayer: PlayerId=" + PlayerId);

		PendingResult<Players.LoadPlayersResult> PR = _Players.loadPlayer(
				GooglePlayConnection.getAPIclient(),
				PlayerId);

		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
}
