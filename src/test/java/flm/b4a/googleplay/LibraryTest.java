/*
 * Drives the Google Play library's connection, network, players, snapshot, turn-based match,
 * notification, utility and image calls under Robolectric, the way an app's code makes them:
 * through a BA whose event subs come from Caller. Each test sets PlayServer's static fields to
 * shape what the service answers, makes its calls, then runs the main looper with idle() so posted
 * callbacks fire. The event names recorded in Caller.log are read back with events(). The setup
 * builds an activity, a process BA that loads Caller's subs, and an activity BA linked to it, in
 * that order. Results that carry data are read from Caller.last after an event, or synchronously
 * through await().
 */
package flm.b4a.googleplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.request.GameRequest;
import com.jalnetra.mathtower.AppTestBase;

/** The library's calls, each made as a caller makes it: through its BA and its event subs. */
public class LibraryTest extends AppTestBase {
	/**
	 * Built fresh for every test by caller(), so started activities and registered receivers never
	 * carry over between tests.
	 */
	private Activity activity;
	/**
	 * processBA holds the subs loaded from Caller; ba is the activity-level BA handed to every
	 * library call and built with processBA as its parent.
	 */
	private BA processBA, ba;

	/**
	 * Clearing Caller.log and Caller.last first keeps events and results from an earlier test out
	 * of this one's assertions.
	 */
	@Before
	public void caller() {
		Caller.log.clear();
		Caller.last = null;
		GooglePlayConnection.DEBUG = true;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		processBA = new BA(activity.getApplicationContext(), null, null, "pkg", "pkg.caller");
		// Event subs are looked up from Caller, whose log and last value the tests read back.
		processBA.loadHtSubs(Caller.class);
		ba = new BA(activity, null, processBA, "pkg", "pkg.caller");
		// Points the shared process state at ba as its activity BA, so the process and activity
		// BAs refer to each other before any call is made.
		processBA.sharedProcessBA.activityBA = new WeakReference<>(ba);
		// Starts unpaused; resultsAndSignOutArriveWhilePausedUnlessCancelled pauses it to check
		// delivery while paused.
		processBA.setActivityPaused(false);
	}

	/**
	 * Runs every task queued on the main looper. Connection callbacks and result events are posted
	 * there, which is why state reads "Connecting" right after Connect and only moves on after
	 * idle().
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns a copy and then clears the log, so each call sees only events recorded since the
	 * previous call; calling it and discarding the list drains the log.
	 */
	private static List<String> events() {
		List<String> got = new ArrayList<>(Caller.log);
		Caller.log.clear();
		return got;
	}

	/**
	 * Initializes with the given saved-games flag and "GPC" as the event prefix; the sub names
	 * then take the lower-cased form, as gpc_onimageloaded shows later.
	 */
	private GooglePlayConnection connection(boolean savedGames) {
		GooglePlayConnection c = new GooglePlayConnection();
		c.Initialize(ba, savedGames, false, Gravity.CENTER, "GPC");
		return c;
	}

	/**
	 * Connects with sign-in allowed and idles so the callbacks run, then drains the connected and
	 * signedin events, so the test starts with an empty log. It relies on PlayServer having no
	 * failure set.
	 */
	private GooglePlayConnection signedIn(boolean savedGames) {
		GooglePlayConnection c = connection(savedGames);
		c.Connect(true);
		idle();
		assertTrue(c.IsSignedIn());
		events();
		return c;
	}

	/**
	 * Consumes the next activity started for a result and checks that it is the
	 * connection-resolution action. The returned request code is what the test feeds back through
	 * processBA.onActivityResult, so call this exactly once per started resolution.
	 */
	private int resolutionRequestCode() {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.common.RESOLVE_CONNECTION", started.intent.getAction());
		return started.requestCode;
	}

	/**
	 * Blocks until the pending result is ready and returns its map; which keys it holds (Match,
	 * StatusCode, Snapshot and so on) depends on the call.
	 */
	private static Map<Object, Object> await(PendingResultWrapper result) {
		return result.Await().getObject();
	}

	/**
	 * The entry can be null even when the key is present, as turnBasedRules checks for a refused
	 * turn.
	 */
	private static TurnBasedMatchWrapper match(Map<Object, Object> result) {
		return (TurnBasedMatchWrapper) result.get("Match");
	}

	/**
	 * Reads the whole snapshot content and decodes it as UTF-8, matching how bytes() encodes what
	 * the tests write.
	 */
	private static String text(Map<Object, Object> result, String key) {
		return new String(((SnapshotWrapper) result.get(key)).ReadFully(), StandardCharsets.UTF_8);
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Keeps the array's order, so the assertions check the order of loaded players as well as
	 * which ones were loaded.
	 */
	private static List<String> playerIds(Map<Object, Object> result) {
		List<String> ids = new ArrayList<>();
		for (PlayerWrapper p : (PlayerWrapper[]) result.get("Players"))
			ids.add(p.getPlayerId());
		return ids;
	}

	/**
	 * A failure that has a resolution is reported as failed[code, text, flag] and starts the
	 * resolution activity. The activity's result then decides the outcome: OK reconnects, cancel
	 * ends sign-in, and any other code gives up.
	 */
	@Test
	public void aFailureWithResolutionStartsItWithTheAssignedCodeAndItsResultDecides() {
		PlayServer.connectionFailureCode = GooglePlayConnection.RESULT_SIGN_IN_REQUIRED;
		PlayServer.connectionFailureHasResolution = true;
		GooglePlayConnection c = connection(false);
		c.Connect(true);
		idle();
		assertEquals(List.of("failed[4, Sign in required, true]"), events());
		int code = resolutionRequestCode();
		// The failure is cleared before RESULT_OK is delivered, so the reconnect that follows the
		// resolution succeeds and raises connected and then signedin.
		PlayServer.connectionFailureCode = 0;
		processBA.onActivityResult(code, Activity.RESULT_OK, null);
		idle();
		assertEquals(List.of("connected[]", "signedin[]"), events());

		c.Disconnect(false);
		PlayServer.connectionFailureCode = GooglePlayConnection.RESULT_SIGN_IN_REQUIRED;
		c.Connect(true);
		idle();
		events();
		// A cancelled resolution raises only signinfailed with code 0 and no givingup event.
		processBA.onActivityResult(resolutionRequestCode(), Activity.RESULT_CANCELED, null);
		assertEquals(List.of("signinfailed[0, RESULT_CANCELED]"), events());
		PlayServer.connectionFailureCode = 0;
		c.Connect(false); // auto sign-in was stopped by the cancel
		idle();
		assertEquals(List.of(), events());
		assertEquals(GooglePlayConnection.STATE_DISCONNECTED, c.getConnectionState());

		PlayServer.connectionFailureCode = GooglePlayConnection.RESULT_SIGN_IN_REQUIRED;
		c.Connect(true);
		idle();
		events();
		// Any other result code gives up. givingup carries the original failure, the result code
		// and its name, and signinfailed follows with the same code and name.
		processBA.onActivityResult(resolutionRequestCode(), 10002, null);
		assertEquals(List.of("givingup[4, Sign in required, 10002, SIGN_IN_FAILED]", "signinfailed[10002, SIGN_IN_FAILED]"), events());
		assertEquals("Disconnected", c.getConnectionStateStr());
	}

	@Test
	public void aFailureWithoutResolutionGivesUp() {
		// An availability failure is reported once as failed and leaves the state Disconnected,
		// with neither givingup nor signinfailed.
		PlayServer.servicesAvailability = GooglePlayConnection.RESULT_SERVICE_VERSION_UPDATE_REQUIRED;
		GooglePlayConnection c = connection(false);
		c.Connect(true);
		idle();
		assertEquals(List.of("failed[2, Service version update required, true]"), events());
		assertEquals("Disconnected", c.getConnectionStateStr());

		PlayServer.servicesAvailability = 0;
		// With availability restored, a network error that has no resolution gives up at once:
		// result code 0 with a not-resolved reason, and no activity is started.
		PlayServer.connectionFailureCode = GooglePlayConnection.RESULT_NETWORK_ERROR;
		c.Connect(true);
		idle();
		assertEquals(List.of("failed[7, Network error, false]", "givingup[7, Network error, 0, Network error, not resolved]",
				"signinfailed[0, Network error, not resolved]"), events());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("Disconnected", c.getConnectionStateStr());
	}

	@Test
	public void connectReconnectSignOutDisconnectAndSuspendMoveTheState() {
		GooglePlayConnection c = new GooglePlayConnection();
		assertEquals("Unconfigured", c.getConnectionStateStr());
		c.Initialize(ba, false, false, Gravity.CENTER, "GPC");
		assertEquals("Disconnected", c.getConnectionStateStr());
		c.Connect(true);
		assertEquals("Connecting", c.getConnectionStateStr());
		idle();
		assertEquals(List.of("connected[]", "signedin[]"), events());
		assertEquals(GooglePlayConnection.STATE_SIGNED_IN, c.getConnectionState());
		assertEquals("Signed in", c.getConnectionStateStr());

		// SignOut keeps the client connected: the state drops to Connected, not Disconnected, and
		// signout[0] arrives after idle.
		c.SignOut();
		idle();
		assertEquals(List.of("signout[0]"), events());
		assertEquals("Connected", c.getConnectionStateStr());
		c.Connect(true);
		idle();
		assertEquals(List.of("connected[]", "signedin[]"), events());

		// Reconnect passes back through Connecting and signs in again without another Connect
		// call.
		c.Reconnect();
		assertEquals("Connecting", c.getConnectionStateStr());
		idle();
		assertEquals(List.of("connected[]", "signedin[]"), events());

		// Disconnect(true) sets Disconnected at once, while its signout event is only delivered
		// after idle.
		c.Disconnect(true);
		assertEquals("Disconnected", c.getConnectionStateStr());
		idle();
		assertEquals(List.of("signout[0]"), events());
		c.Connect(false); // auto sign-in after a sign-in
		idle();
		assertEquals(List.of("connected[]", "signedin[]"), events());

		// A suspension raises suspended and signinfailed synchronously, before any idle, with
		// cause 2 and its text. Nothing further arrives after idle, and the state stays
		// Disconnected.
		PlayServer.suspendConnection(GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST);
		assertEquals(List.of("suspended[2, A peer device connection was lost.]", "signinfailed[0, Disconnected]"), events());
		idle();
		assertEquals(List.of(), events());
		assertEquals("Disconnected", c.getConnectionStateStr());
	}

	@Test
	public void theConnectionHintGivesTheInvitationRequestsAndMatchWhileSignedIn() {
		GooglePlayConnection c = signedIn(false);
		assertEquals(0, c.getGameRequests().getSize()); // no hint came with this connection
		TurnBasedMultiplayerWrapper tb = new TurnBasedMultiplayerWrapper();
		tb.Initialize();
		TurnBasedMatchConfigWrapper config = new TurnBasedMatchConfigWrapper();
		// The match is created only to have a real match to put in the hint; the hint is read on
		// connecting, which is why Reconnect follows.
		config.Initialize(null, 1, 1);
		String id = match(await(tb.CreateMatch(config))).getMatchId();
		TurnBasedMatch m = PlayServer.matches.get(id);
		PlayServer.setConnectionHint(new Invitation(m), new ArrayList<>(List.of(new GameRequest("r1"), new GameRequest("r2"))), m);
		c.Reconnect();
		idle();
		assertEquals(id, c.getInvitationID());
		assertEquals(2, c.getGameRequests().getSize());
		assertEquals(id, c.getTurnBasedMatch().getMatchId());

		c.SignOut(); // still connected, no longer signed in
		idle();
		assertNull(c.getInvitationID());
		assertNull(c.getGameRequests());
		assertNull(c.getTurnBasedMatch());

		// With no hint, game requests come back as an empty list while signed in, whereas the
		// invitation and match are null.
		PlayServer.setConnectionHint(null, null, null);
		c.Connect(true);
		idle();
		assertTrue(c.IsSignedIn());
		assertNull(c.getInvitationID());
		assertEquals(0, c.getGameRequests().getSize());
		assertNull(c.getTurnBasedMatch());
	}

	@Test
	public void connectionRules() {
		GooglePlayConnection c = new GooglePlayConnection();
		assertThrows(IllegalStateException.class, () -> c.Connect(true));
		assertThrows(IllegalStateException.class, c::Reconnect);
		c.Initialize(ba, false, false, Gravity.CENTER, "GPC");
		assertThrows(RuntimeException.class, () -> c.Initialize(ba, false, false, Gravity.CENTER, "GPC"));
		c.Connect(false); // no auto sign-in before a sign-in
		idle();
		assertEquals(List.of(), events());
		assertEquals("Disconnected", c.getConnectionStateStr());

		PlayServer.connectionFailureCode = GooglePlayConnection.RESULT_SIGN_IN_REQUIRED;
		PlayServer.connectionFailureHasResolution = true;
		c.Connect(true);
		idle();
		int code = resolutionRequestCode();
		c.Reconnect(); // fails again while the resolution is pending: reported, not resolved twice
		idle();
		// Both failures are reported, but only one resolution activity is started:
		// resolutionRequestCode consumed it, and nothing was started after it.
		assertEquals(List.of("failed[4, Sign in required, true]", "failed[4, Sign in required, true]"), events());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		c.Disconnect(false); // a result arriving after that is ignored
		PlayServer.connectionFailureCode = 0;
		processBA.onActivityResult(code, Activity.RESULT_OK, null);
		idle();
		assertEquals(List.of(), events());
		assertEquals("Disconnected", c.getConnectionStateStr());
	}

	@Test
	public void resultsAndSignOutArriveWhilePausedUnlessCancelled() {
		GooglePlayConnection c = signedIn(false);
		PlayersWrapper players = new PlayersWrapper();
		players.Initialize();
		processBA.setActivityPaused(true);
		players.LoadPlayer("player1").SetResultEvent2(ba, "Res", 1000);
		PendingResultWrapper cancelled = players.LoadPlayer("player1");
		cancelled.SetResultEvent(ba, "Res");
		cancelled.Cancel();
		c.Disconnect(true);
		idle();
		assertEquals(List.of("res[0]", "signout[0]"), events());
		assertTrue(cancelled.IsCanceled());
	}

	@Test
	public void networkInfoAnswersFromTheNetworksAndReportsChanges() {
		connection(false);
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, State.DISCONNECTED);
		mobile.setRoaming(true);
		NetworkInfo bluetooth = ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_BLUETOOTH, 0, false,
				State.DISCONNECTED);
		cm.setActiveNetworkInfo(null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		cm.setNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH, bluetooth);
		cm.setActiveNetworkInfo(wifi);
		Network_Info info = new Network_Info();
		info.Initialize();
		// The map is keyed by network type with its connected flag: Wi-Fi 1 true and mobile 0
		// false. Unavailable Bluetooth has no entry.
		assertEquals(Map.of(1, true, 0, false), info.getAllNetworkInfo().getObject());
		// With Wi-Fi connected, the connecting, connected and active answers all give type 1, so a
		// connected network also counts as connecting.
		assertEquals(1, info.getConnectingNetwork());
		assertEquals(1, info.getConnectedNetwork());
		assertEquals(1, info.getActiveNetwork());
		assertTrue(info.IsConnected());
		assertFalse(info.IsFailover());
		assertTrue(info.IsRoaming(ConnectivityManager.TYPE_MOBILE));
		// A type with no network info reports not roaming.
		assertFalse(info.IsRoaming(ConnectivityManager.TYPE_WIMAX));

		NetworkInfo connecting = ShadowNetworkInfo.newInstance(DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTING);
		cm.setActiveNetworkInfo(null); // no network but this one
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, connecting);
		// With only mobile connecting and no active network, the connecting answer is 0, while the
		// connected and active answers fall back to -1.
		assertEquals(0, info.getConnectingNetwork());
		assertEquals(-1, info.getConnectedNetwork());
		assertEquals(-1, info.getActiveNetwork());
		assertFalse(info.IsConnected());

		// Once registered, a connectivity broadcast carrying the network info raises a
		// connectivity event whose first value is its type, 0 here.
		Network_Info.RegisterConnectivityChangeListener(ba);
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connecting);
		activity.sendBroadcast(change);
		idle();
		assertEquals(List.of("connectivity[0, true]"), events());
		Network_Info.UnregisterConnectivityChangeListener(ba);
		// Unregistering twice does not throw, and no event arrives after it.
		Network_Info.UnregisterConnectivityChangeListener(ba);
		activity.sendBroadcast(change);
		idle();
		assertEquals(List.of(), events());
	}

	@Test
	public void playersGiveTheCurrentPlayerAndLoadOthers() {
		signedIn(false);
		// Only p2 and p4 get the numeric argument (100 and 200). The recently-played loads below
		// return just those two, p4 before p2.
		PlayServer.addPlayer(new Player("p2", "Ann", null, null, null, 100, null));
		PlayServer.addPlayer(new Player("p3", "Bob"));
		PlayServer.addPlayer(new Player("p4", "Cid", null, null, null, 200, null));
		PlayersWrapper players = new PlayersWrapper();
		players.Initialize();
		assertEquals("Player 1", players.getCurrentPlayer().getDisplayName());
		assertEquals("player1", players.getCurrentPlayerId());
		players.LoadPlayer("p3").SetResultEvent(ba, "Res");
		idle();
		assertEquals(List.of("res[0]"), events());
		@SuppressWarnings("unchecked") Map<Object, Object> loaded = (Map<Object, Object>) Caller.last;
		assertEquals(List.of("p3"), playerIds(loaded));
		assertEquals(List.of("p2", "p3", "p4"), playerIds(await(players.LoadConnectedPlayers(false))));
		assertEquals(List.of("p2", "p3"), playerIds(await(players.LoadInvitablePlayers(2, false))));
		// The "more" call returns the whole list so far, not just the next page: two invitable
		// players first, then all three.
		assertEquals(List.of("p2", "p3", "p4"), playerIds(await(players.LoadMoreInvitablePlayers(2))));
		assertEquals(List.of("p4"), playerIds(await(players.LoadRecentlyPlayedWithPlayers(1, true))));
		assertEquals(List.of("p4", "p2"), playerIds(await(players.LoadMoreRecentlyPlayedWithPlayers(1))));
	}

	@Test
	public void snapshotsAreOpenedCommittedLoadedResolvedAndDeleted() {
		signedIn(true);
		SnapshotsWrapper snapshots = new SnapshotsWrapper();
		snapshots.Initialize();
		snapshots.Open("slot", true).SetResultEvent(ba, "Res");
		idle();
		assertEquals(List.of("res[0]"), events());
		@SuppressWarnings("unchecked") Map<Object, Object> opened = (Map<Object, Object>) Caller.last;
		// A fresh open reports no conflict: ConflictId is an empty string rather than null, and
		// ConflictingWith is null.
		assertEquals("", opened.get("ConflictId"));
		assertNull(opened.get("ConflictingWith"));
		SnapshotWrapper created = (SnapshotWrapper) opened.get("Snapshot");
		assertTrue(created.WriteBytes(bytes("one")));
		SnapshotMetadataChangeWrapper change = new SnapshotMetadataChangeWrapper();
		// The metadata change carries an empty bitmap, a description and a played time of 5000,
		// which the committed metadata then reports.
		change.Initialize(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), "Level 3", 5000L);
		Map<Object, Object> committed = await(snapshots.CommitAndClose(created, change));
		SnapshotMetadataWrapper metadata = (SnapshotMetadataWrapper) committed.get("SnapshotMetadata");
		assertEquals(0, committed.get("StatusCode"));
		assertEquals("Level 3", metadata.getDescription());
		assertEquals(5000, metadata.getPlayedTime());
		SnapshotMetadataWrapper[] saved = (SnapshotMetadataWrapper[]) await(snapshots.Load(false)).get("Snapshots");
		assertEquals("slot", saved[0].getUniqueName());
		assertEquals("Level 3", saved[0].getDescription());

		// Two snapshots of the same slot are opened, one by name and one by metadata. Committing a
		// and then b makes the next open report a conflict.
		SnapshotWrapper a = (SnapshotWrapper) await(snapshots.Open("slot", false)).get("Snapshot");
		SnapshotWrapper b = (SnapshotWrapper) await(snapshots.Open2(saved[0])).get("Snapshot");
		a.WriteBytes(bytes("two"));
		committed = await(snapshots.CommitAndClose(a, null)); // metadata kept
		assertEquals("Level 3", ((SnapshotMetadataWrapper) committed.get("SnapshotMetadata")).getDescription());
		b.WriteBytes(bytes("three"));
		await(snapshots.CommitAndClose(b, null));
		Map<Object, Object> conflict = await(snapshots.Open("slot", false));
		assertEquals(SnapshotsWrapper.STATUS_SNAPSHOT_CONFLICT, conflict.get("StatusCode"));
		// The conflict shows the first commit ("two") as Snapshot and the later one ("three") as
		// ConflictingWith.
		assertEquals("two", text(conflict, "Snapshot"));
		assertEquals("three", text(conflict, "ConflictingWith"));
		// Resolving with ConflictingWith makes "three" the slot's content on the next open.
		Map<Object, Object> resolved = await(snapshots.ResolveConflict((String) conflict.get("ConflictId"),
				(SnapshotWrapper) conflict.get("ConflictingWith")));
		assertEquals(0, resolved.get("StatusCode"));
		assertEquals("three", text(await(snapshots.Open("slot", false)), "Snapshot"));

		Map<Object, Object> deleted = await(snapshots.Delete(((SnapshotWrapper) resolved.get("Snapshot")).getMetadata()));
		assertEquals(0, deleted.get("StatusCode"));
		assertEquals("slot", deleted.get("SnapshotId"));
		// After the delete, the slot is gone from the list.
		assertEquals(0, ((SnapshotMetadataWrapper[]) await(snapshots.Load(true)).get("Snapshots")).length);
	}

	@Test
	public void savedGamesNeedTheSavedGamesService() {
		signedIn(false);
		SnapshotsWrapper snapshots = new SnapshotsWrapper();
		snapshots.Initialize();
		Map<Object, Object> opened = await(snapshots.Open("slot", true));
		assertEquals(SnapshotsWrapper.STATUS_SNAPSHOT_FOLDER_UNAVAILABLE, opened.get("StatusCode"));
		assertNull(opened.get("Snapshot"));
	}

	@Test
	public void turnBasedMatchesArePlayedThroughTheirWrappers() {
		signedIn(false);
		Player me = PlayServer.currentPlayer, ann = new Player("p2", "Ann");
		PlayServer.addPlayer(ann);
		TurnBasedMultiplayerWrapper tb = new TurnBasedMultiplayerWrapper();
		tb.Initialize();
		// Registering on ba is what routes the received and removed events at the end into
		// Caller's log.
		tb.RegisterMatchUpdateListener(ba);
		TurnBasedMatchConfigWrapper config = new TurnBasedMatchConfigWrapper();
		// With one invitee, the new match starts active and it is the creator's turn.
		config.Initialize(new String[] {"p2"}, 0, 0);
		tb.CreateMatch(config).SetResultEvent(ba, "Res");
		idle();
		assertEquals(List.of("res[0]"), events());
		@SuppressWarnings("unchecked") TurnBasedMatchWrapper m = match((Map<Object, Object>) Caller.last);
		// Participant ids differ from player ids, so Ann's participant id is looked up through her
		// player id p2.
		String id = m.getMatchId(), annId = m.GetParticipantId("p2");
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_ACTIVE, m.getStatus());
		assertEquals(TurnBasedMatchWrapper.MATCH_TURN_STATUS_MY_TURN, m.getTurnStatus());
		assertEquals("player1", m.getCreatorId());
		ParticipantWrapper p = m.GetParticipant(annId);
		assertEquals("Ann", p.getDisplayName());
		assertEquals("p2", p.getPlayer().getPlayerId());
		assertEquals(ParticipantWrapper.STATUS_INVITED, p.getStatus());
		// An invitation built from the stored match and read back from an intent extra lists two
		// participants: the creator and Ann.
		Intent invited = new Intent().putExtra(TurnBasedMultiplayerWrapper.EXTRA_INVITATION, new Invitation(PlayServer.matches.get(id)));
		InvitationWrapper invitation = tb.GetInvitationFromIntentExtra(invited);
		assertEquals(id, invitation.getInvitationId());
		assertEquals("Player 1", invitation.getInviter().getDisplayName());
		assertEquals(2, invitation.getParticipants().getSize());

		// Passing the turn to Ann stores the data and flips the turn status to their turn.
		m = match(await(tb.TakeTurn(id, bytes("1"), annId)));
		assertEquals(TurnBasedMatchWrapper.MATCH_TURN_STATUS_THEIR_TURN, m.getTurnStatus());
		assertArrayEquals(bytes("1"), m.getData());
		int[] theirTurn = {TurnBasedMultiplayerWrapper.MATCH_TURN_STATUS_THEIR_TURN};
		LoadMatchesResponseWrapper loaded = (LoadMatchesResponseWrapper) await(tb.LoadMatchesByStatus(theirTurn)).get("Matches");
		assertEquals(id, loaded.getTheirTurnMatches()[0].getMatchId());
		assertEquals(0, loaded.getMyTurnMatches().length);
		// When no match has the requested status, Matches is null rather than an empty response.
		assertNull(await(tb.LoadMatchesByStatus(new int[] {TurnBasedMultiplayerWrapper.MATCH_TURN_STATUS_MY_TURN})).get("Matches"));
		m = match(await(tb.LeaveMatch(id)));
		assertEquals(ParticipantWrapper.STATUS_LEFT, m.GetParticipantStatus(m.GetParticipantId("player1")));

		// Ann becomes the current player so the match can be finished as her, with her result
		// attached.
		PlayServer.setCurrentPlayer(ann);
		ParticipantResultWrapper won = new ParticipantResultWrapper();
		won.Initialize(annId, 0, 1);
		anywheresoftware.b4a.objects.collections.List results = new anywheresoftware.b4a.objects.collections.List();
		results.Initialize();
		results.Add(won);
		m = match(await(tb.FinishMatch2(id, bytes("end"), results)));
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_COMPLETE, m.getStatus());
		assertEquals(ParticipantWrapper.STATUS_FINISHED, m.GetParticipant(annId).getStatus());
		assertNotNull(m.GetParticipant(annId).getResult());
		assertTrue(m.CanRematch());
		// The rematch gets match number 2, carries the finished match's data as previous data, and
		// is created by the current player, Ann.
		m = match(await(tb.Rematch(id)));
		assertEquals(2, m.getMatchNumber());
		assertArrayEquals(bytes("end"), m.getPreviousMatchData());
		assertEquals("p2", m.getCreatorId());

		PlayServer.setCurrentPlayer(me);
		Map<Object, Object> cancelled = await(tb.CancelMatch(m.getMatchId()));
		assertEquals(0, cancelled.get("StatusCode"));
		assertEquals(m.getMatchId(), cancelled.get("MatchId"));
		// Cancelling reports status 0 and the match id, and a later load shows the canceled
		// status.
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_CANCELED, match(await(tb.LoadMatch(m.getMatchId()))).getStatus());

		// Match updates reach the registered listener synchronously, before any idle, and stop
		// once it is unregistered.
		PlayServer.fireMatchReceived(PlayServer.matches.get(id));
		PlayServer.fireMatchRemoved(id);
		assertEquals(List.of("received[" + id + "]", "removed[" + id + "]"), events());
		tb.UnregisterMatchUpdateListener();
		PlayServer.fireMatchRemoved(id);
		assertEquals(List.of(), events());
	}

	@Test
	public void turnBasedRules() {
		signedIn(false);
		PlayServer.addPlayer(new Player("p2", "Ann"));
		TurnBasedMultiplayerWrapper tb = new TurnBasedMultiplayerWrapper();
		tb.Initialize();
		anywheresoftware.b4a.objects.collections.List invite = new anywheresoftware.b4a.objects.collections.List();
		invite.Initialize();
		invite.Add("p2");
		TurnBasedMatchConfigWrapper config = new TurnBasedMatchConfigWrapper();
		// With one invitee and these auto-match numbers, the match waits for auto-matching with
		// two open slots and two participants.
		config.Initialize(invite, 1, 2);
		TurnBasedMatchWrapper m = match(await(tb.CreateMatch(config)));
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_AUTO_MATCHING, m.getStatus());
		assertEquals(2, m.getAvailableAutoMatchSlots());
		assertEquals(2, m.GetParticipantIds().getSize());
		String id = m.getMatchId();
		m = match(await(tb.TakeTurn(id, bytes("1"), ""))); // "" waits for auto-match
		assertEquals("", m.getPendingParticipantId());
		// A second turn while the match still waits for auto-matching is refused as an invalid
		// operation, and the Match key is present but null.
		Map<Object, Object> refused = await(tb.TakeTurn(id, bytes("2"), ""));
		assertEquals(TurnBasedMultiplayerWrapper.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION, refused.get("StatusCode"));
		assertTrue(refused.containsKey("Match"));
		assertNull(match(refused));
	}

	@Test
	public void notificationsAreCleared() {
		signedIn(false);
		PlayServer.notificationTypes = NotificationsWrapper.NOTIFICATION_TYPES_ALL;
		NotificationsWrapper notifications = new NotificationsWrapper();
		notifications.Initialize();
		// Clear removes only the given bits from the service's notification types, and ClearAll
		// removes them all.
		notifications.Clear(NotificationsWrapper.NOTIFICATION_TYPES_MULTIPLAYER);
		assertEquals(NotificationsWrapper.NOTIFICATION_TYPES_ALL & ~NotificationsWrapper.NOTIFICATION_TYPES_MULTIPLAYER,
				PlayServer.notificationTypes);
		notifications.ClearAll();
		assertEquals(0, PlayServer.notificationTypes);
	}

	@Test
	public void utilsGiveTheAppAccountSettingsAndActivityResults() {
		// The app id and the account name come from PlayServer and the signed-in player.
		PlayServer.appId = "42";
		signedIn(false);
		assertEquals("42", Utils.getAppId());
		assertEquals("player1@example.com", Utils.getCurrentAccountName());
		Intent settings = Utils.GetSettingsIntent();
		assertEquals("com.google.android.gms.games.SHOW_SETTINGS", settings.getAction());
		// The exact intent instance is started. Its result comes back through processBA as a
		// result event with the given name and result code, and Caller.last holds the same data
		// intent.
		Utils.StartActivityForResult(ba, settings, "settings");
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertSame(settings, started.intent);
		Intent data = new Intent("done");
		processBA.onActivityResult(started.requestCode, Utils.ACTIVITY_RESULT_RECONNECT_REQUIRED, data);
		assertEquals(List.of("result[settings, 10001]"), events());
		assertSame(data, Caller.last);

		GooglePlayConnection other = new GooglePlayConnection();
		// Initialize2 with an account name makes that account the current one once connected.
		other.Initialize2(ba, "ann@example.com", false, false, Gravity.CENTER, "GPC");
		other.Connect(true);
		idle();
		assertEquals("ann@example.com", Utils.getCurrentAccountName());
	}

	@Test
	public void imagesLoadIntoAViewOrThroughTheEvent() {
		// A 4x2 PNG is served from this content URI, and the current player's icon points at it.
		Uri icon = Uri.parse("content://images/icon.png");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(activity.getApplicationContext().getContentResolver()).registerInputStreamSupplier(icon,
				() -> new ByteArrayInputStream(png.toByteArray()));
		PlayServer.setCurrentPlayer(new Player("player1", "Player 1", null, icon, null, -1, null));
		signedIn(false);
		PlayersWrapper players = new PlayersWrapper();
		players.Initialize();
		PlayerWrapper me = players.getCurrentPlayer();
		// GetIconImage2 returns the image URI string at once and raises the loaded event after
		// idle. With no hi-res image, it returns an empty string and the event reports false.
		assertEquals(icon.toString(), me.GetIconImage2(ba));
		assertEquals("", me.GetHiResImage2(ba));
		idle();
		assertEquals(List.of("image[" + icon + ", true]", "image[, false]"), events());
		// A caller made later (the activity made again) gets the event itself.
		List<String> later = new ArrayList<>();
		// This BA's delegator records sub names, so the event goes to the new caller instead of
		// Caller's log.
		me.GetIconImage2(new BA(ba, (BA.SubDelegator) (sub, sender, args) -> later.add(sub), null, "pkg.caller"));
		idle();
		assertEquals(List.of("gpc_onimageloaded"), later);
		assertEquals(List.of(), events());
		ImageViewWrapper view = new ImageViewWrapper();
		view.Initialize(ba, "");
		// No idle follows, so the drawable is already set on the view by the time GetIconImage
		// returns.
		me.GetIconImage(ba, view);
		assertNotNull(view.getObject().getDrawable());
	}
}
