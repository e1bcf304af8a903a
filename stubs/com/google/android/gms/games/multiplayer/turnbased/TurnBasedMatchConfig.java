/* Stand-in for Google Play services: what a new match is made of: the players invited and the auto-match criteria. */
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public final class TurnBasedMatchConfig {
	static final String MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";

	final ArrayList<String> invitedPlayerIds;
	final Bundle autoMatchCriteria;

	private TurnBasedMatchConfig(ArrayList<String> invitedPlayerIds, Bundle autoMatchCriteria) {
		this.invitedPlayerIds = invitedPlayerIds;
		this.autoMatchCriteria = autoMatchCriteria;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
		criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static final class Builder {
		private final ArrayList<String> invitedPlayerIds = new ArrayList<>();
		private Bundle autoMatchCriteria;

		private Builder() {
		}

		public Builder addInvitedPlayers(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			this.autoMatchCriteria = autoMatchCriteria;
			return this;
		}

		public TurnBasedMatchConfig build() {
			return new TurnBasedMatchConfig(new ArrayList<>(invitedPlayerIds), autoMatchCriteria);
		}
	}
}
