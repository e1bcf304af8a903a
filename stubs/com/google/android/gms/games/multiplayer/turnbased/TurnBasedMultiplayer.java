/*
 * Stand-in for Google Play services: turn-based matches in PlayServer.matches, played by the signed-in player.
 * The creator (p_1) plays first; an invitation's id is its match's id.
 */
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;

import java.util.ArrayList;
import java.util.List;

public final class TurnBasedMultiplayer {
	// Status codes: invalid operation, inactive match, already rematched, match not found.
	private static final int INVALID = 6004, INACTIVE = 6501, REMATCHED = 6505, NOT_FOUND = 6506;

	public Intent getInboxIntent(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return new Intent("com.google.android.gms.games.SHOW_INBOX");
	}

	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
		PlayServer.signedIn(client);
		// minPlayers, maxPlayers and allowAutomatch are ignored here, while the library's intent
		// carries them to the opponent picker.
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
	}

	public int getMaxMatchDataSize(GoogleApiClient client) {
		PlayServer.signedIn(client);
		// A fixed size here, where the library gets the size from the service behind the client.
		return 128 * 1024;
	}

	public void registerMatchUpdateListener(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener listener) {
		PlayServer.signedIn(client);
		PlayServer.matchListener = listener;
	}

	public void unregisterMatchUpdateListener(GoogleApiClient client) {
		PlayServer.signedIn(client);
		PlayServer.matchListener = null;
	}

	public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
		return result(0, newMatch(PlayServer.signedIn(client), config.invitedPlayerIds, config.autoMatchCriteria, null));
	}

	public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) {
		return result(answer(client, invitationId, Participant.STATUS_JOINED), PlayServer.matches.get(invitationId));
	}

	public void declineInvitation(GoogleApiClient client, String invitationId) {
		answer(client, invitationId, Participant.STATUS_DECLINED);
	}

	public void dismissInvitation(GoogleApiClient client, String invitationId) {
		dismissMatch(client, invitationId);
	}

	/** The match no longer comes in the player's loads. */
	public void dismissMatch(GoogleApiClient client, String matchId) {
		String me = PlayServer.signedIn(client).getPlayerId();
		if (PlayServer.matches.containsKey(matchId))
			PlayServer.matches.get(matchId).dismissedBy.add(me);
	}

	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId) {
		return takeTurn(client, matchId, matchData, pendingParticipantId, null);
	}

	/** A null pending participant: the next turn waits for auto-match. */
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId,
			List<ParticipantResult> results) {
		String me = PlayServer.signedIn(client).getPlayerId();
		TurnBasedMatch m = PlayServer.matches.get(matchId);
		int code = check(m, me, true, pendingParticipantId);
		if (code == 0) {
			m.data = matchData == null ? null : matchData.clone();
			m.pendingParticipantId = pendingParticipantId;
			apply(m, results);
			touch(m, me);
		}
		return result(code, m);
	}

	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String matchId) {
		return finishMatch(client, matchId, null, null);
	}

	/** The player whose turn it is completes the match; the others then finish it too. Null data keeps the data. */
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String matchId, byte[] matchData, List<ParticipantResult> results) {
		String me = PlayServer.signedIn(client).getPlayerId();
		TurnBasedMatch m = PlayServer.matches.get(matchId);
		boolean completed = m != null && m.status == TurnBasedMatch.COMPLETE && m.participantOf(me) != null;
		int code = completed ? 0 : check(m, me, true, null);
		if (code == 0) {
			if (matchData != null)
				m.data = matchData.clone();
			apply(m, results);
			set(m, m.participantOf(me), Participant.STATUS_FINISHED, null);
			m.status = TurnBasedMatch.COMPLETE;
			m.pendingParticipantId = null;
			touch(m, me);
		}
		return result(code, m);
	}

	/** Only while it is another participant's turn. */
	public PendingResult<LeaveMatchResult> leaveMatch(GoogleApiClient client, String matchId) {
		return leave(client, matchId, false, null);
	}

	public PendingResult<LeaveMatchResult> leaveMatchDuringTurn(GoogleApiClient client, String matchId, String pendingParticipantId) {
		return leave(client, matchId, true, pendingParticipantId);
	}

	private static PendingResult<LeaveMatchResult> leave(GoogleApiClient client, String matchId, boolean myTurn, String pendingParticipantId) {
		String me = PlayServer.signedIn(client).getPlayerId();
		TurnBasedMatch m = PlayServer.matches.get(matchId);
		int code = check(m, me, myTurn, pendingParticipantId);
		if (code == 0) {
			set(m, m.participantOf(me), Participant.STATUS_LEFT, null);
			if (myTurn)
				m.pendingParticipantId = pendingParticipantId;
			touch(m, me);
		}
		return result(code, m);
	}

	public PendingResult<CancelMatchResult> cancelMatch(GoogleApiClient client, String matchId) {
		String me = PlayServer.signedIn(client).getPlayerId();
		TurnBasedMatch m = PlayServer.matches.get(matchId);
		int code = m == null ? NOT_FOUND : m.participantOf(me) == null ? INVALID
				: m.status == TurnBasedMatch.COMPLETE || m.status == TurnBasedMatch.CANCELED ? INACTIVE : 0;
		if (code == 0) {
			m.status = TurnBasedMatch.CANCELED;
			m.pendingParticipantId = null;
			touch(m, me);
		}
		return new PendingResult<>(new Outcome(code, null, matchId, null));
	}

	/** A new match of a completed one with the same players, the rematching player first. */
	public PendingResult<InitiateMatchResult> rematch(GoogleApiClient client, String matchId) {
		Player me = PlayServer.signedIn(client);
		TurnBasedMatch m = PlayServer.matches.get(matchId);
		int code = m == null ? NOT_FOUND : m.rematchId != null ? REMATCHED
				: m.status != TurnBasedMatch.COMPLETE || m.participantOf(me.getPlayerId()) == null ? INVALID : 0;
		if (code != 0)
			return result(code, null);
		ArrayList<String> others = new ArrayList<>();
		for (Participant p : m.participants)
			if (!p.getPlayer().getPlayerId().equals(me.getPlayerId()))
				others.add(p.getPlayer().getPlayerId());
		TurnBasedMatch rematch = newMatch(me, others, null, m);
		m.rematchId = rematch.matchId;
		return result(0, rematch);
	}

	public PendingResult<LoadMatchResult> loadMatch(GoogleApiClient client, String matchId) {
		PlayServer.signedIn(client);
		return result(PlayServer.matches.containsKey(matchId) ? 0 : NOT_FOUND, PlayServer.matches.get(matchId));
	}

	/** The player's matches (not declined, left or dismissed) in one of the turn statuses asked for. */
	public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int invitationSortOrder, int[] matchTurnStatuses) {
		String me = PlayServer.signedIn(client).getPlayerId();
		ArrayList<TurnBasedMatch> list = new ArrayList<>();
		// Matches come in the map's order because invitationSortOrder is ignored here, while the
		// library sorts invitations by the order asked for.
		for (TurnBasedMatch m : PlayServer.matches.values()) {
			Participant p = m.participantOf(me);
			if (p == null || p.getStatus() == Participant.STATUS_DECLINED || p.getStatus() == Participant.STATUS_LEFT || m.dismissedBy.contains(me))
				continue;
			for (int status : matchTurnStatuses)
				if (m.getTurnStatus() == status) {
					list.add(m.copy());
					break;
				}
		}
		return new PendingResult<>(new Outcome(0, null, null, new LoadMatchesResponse(list)));
	}

	/** Players PlayServer does not know are plain players named by their ids. */
	private static TurnBasedMatch newMatch(Player me, List<String> invited, Bundle criteria, TurnBasedMatch previous) {
		TurnBasedMatch m = new TurnBasedMatch("match-" + (PlayServer.matches.size() + 1), me.getPlayerId(), criteria,
				previous == null ? 1 : previous.matchNumber + 1, previous == null ? null : previous.data);
		m.participants.add(new Participant("p_1", me, Participant.STATUS_JOINED, null));
		for (String id : invited)
			m.participants.add(new Participant("p_" + (m.participants.size() + 1), PlayServer.players.getOrDefault(id, new Player(id, id)),
					Participant.STATUS_INVITED, null));
		m.availableAutoMatchSlots = criteria == null ? 0 : criteria.getInt(TurnBasedMatchConfig.MAX_AUTOMATCH_PLAYERS);
		m.status = m.availableAutoMatchSlots > 0 ? TurnBasedMatch.AUTO_MATCHING : TurnBasedMatch.ACTIVE;
		m.pendingParticipantId = "p_1";
		touch(m, me.getPlayerId());
		PlayServer.matches.put(m.matchId, m);
		return m;
	}

	/** The signed-in player joins or declines the match it is invited to. */
	private static int answer(GoogleApiClient client, String matchId, int status) {
		String me = PlayServer.signedIn(client).getPlayerId();
		TurnBasedMatch m = PlayServer.matches.get(matchId);
		if (m == null)
			return NOT_FOUND;
		Participant p = m.participantOf(me);
		if (p == null || p.getStatus() != Participant.STATUS_INVITED)
			return INVALID;
		set(m, p, status, null);
		touch(m, me);
		return 0;
	}

	/** 0 when the match goes on, the player is in, it is (myTurn) or is not the player's turn, and next is null or a participant. */
	private static int check(TurnBasedMatch m, String me, boolean myTurn, String next) {
		if (m == null)
			return NOT_FOUND;
		if (m.status != TurnBasedMatch.ACTIVE && m.status != TurnBasedMatch.AUTO_MATCHING)
			return INACTIVE;
		Participant p = m.participantOf(me);
		boolean mine = p != null && p.getParticipantId().equals(m.pendingParticipantId);
		return p == null || mine != myTurn || (next != null && m.getParticipant(next) == null) ? INVALID : 0;
	}

	private static void apply(TurnBasedMatch m, List<ParticipantResult> results) {
		if (results != null)
			for (ParticipantResult r : results)
				if (m.getParticipant(r.getParticipantId()) != null)
					set(m, m.getParticipant(r.getParticipantId()), -1, r);
	}

	/** Replaces the participant with one of another status (-1: the same) and result (null: the same). */
	private static void set(TurnBasedMatch m, Participant p, int status, ParticipantResult result) {
		m.participants.set(m.participants.indexOf(p), new Participant(p.getParticipantId(), p.getPlayer(),
				status < 0 ? p.getStatus() : status, result == null ? p.getResult() : result));
	}

	private static void touch(TurnBasedMatch m, String me) {
		m.version++;
		m.lastUpdaterId = me;
		m.lastUpdatedTimestamp = System.currentTimeMillis();
	}

	/** The result of a request on m: a copy of m as it is now when the request succeeded (code 0). */
	@SuppressWarnings("unchecked")
	private static <R extends Result> PendingResult<R> result(int code, TurnBasedMatch m) {
		return new PendingResult<>((R) new Outcome(code, code == 0 ? m : null, null, null));
	}

	public interface InitiateMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface UpdateMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface LeaveMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface LoadMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface LoadMatchesResult extends Result {
		LoadMatchesResponse getMatches();
	}

	public interface CancelMatchResult extends Result {
		String getMatchId();
	}

	private static final class Outcome extends Status implements InitiateMatchResult, UpdateMatchResult, LeaveMatchResult, LoadMatchResult,
			LoadMatchesResult, CancelMatchResult {
		private final TurnBasedMatch match;
		private final String matchId;
		private final LoadMatchesResponse matches;

		Outcome(int statusCode, TurnBasedMatch match, String matchId, LoadMatchesResponse matches) {
			super(statusCode);
			this.match = match == null ? null : match.copy();
			this.matchId = matchId;
			this.matches = matches;
		}

		@Override
		public TurnBasedMatch getMatch() {
			return match;
		}

		@Override
		public String getMatchId() {
			return matchId;
		}

		@Override
		public LoadMatchesResponse getMatches() {
			return matches;
		}
	}
}
