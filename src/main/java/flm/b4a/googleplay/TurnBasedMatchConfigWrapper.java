package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

import java.util.ArrayList;

/**
 * What a new turn-based match is made of, handed to TurnBasedMultiplayer.CreateMatch.
 */
@BA.ShortName("GPlayTurnBasedMatchConfig")
public class TurnBasedMatchConfigWrapper
{
	/**
	 * Read by TurnBasedMultiplayerWrapper.CreateMatch; null until Initialize runs.
	 */
	protected TurnBasedMatchConfig _TBMC = null;

	/**
	 * PlayersToInvite: the IDs of the players to invite, as a List, an array of strings or Null.<br>
	 * MinAutoMatchPlayers, MaxAutoMatchPlayers: how many players auto-match adds; a maximum of 0
	 * means no auto-match.
	 */
	public void Initialize(Object PlayersToInvite, int MinAutoMatchPlayers, int MaxAutoMatchPlayers)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("TurnBasedMatchConfig.Initialize: players=" + PlayersToInvite
					+ " min=" + MinAutoMatchPlayers + " max=" + MaxAutoMatchPlayers);

		final TurnBasedMatchConfig.Builder builder = TurnBasedMatchConfig.builder();

		final ArrayList<String> players = Utils.FromStringObjectToArrayList(PlayersToInvite);
		// When Utils gives back null, no players are invited and the match relies on auto-match
		// alone.
		if(players != null)
			builder.addInvitedPlayers(players);

		// The minimum is ignored when the maximum is 0 or less. For example, (Null, 1, 1) asks
		// auto-match for one opponent, while (list, 0, 0) only invites.
		if(MaxAutoMatchPlayers > 0)
			builder.setAutoMatchCriteria(
					TurnBasedMatchConfig.createAutoMatchCriteria(MinAutoMatchPlayers, MaxAutoMatchPlayers, 0));

		// Each Initialize builds a fresh config, so earlier invites do not carry over.
		_TBMC = builder.build();
	}
}
