/*
 * Tests main's Play Games features: sign-in and sign-out, failure dialogs, submitting score
 * totals, achievements, the top-10 dialog and a reconnect from the achievements screen. Each test
 * prepares PlayServer first (achievements, players, scores or a failure code), and each click that
 * talks to the games client is followed by idle(10) so its callbacks run on the main looper before
 * the checks. Outcomes are read from alert dialogs, toasts, B4A log lines, started intents and
 * main's static fields.
 */
package com.jalnetra.mathtower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;

public class MainPlayGamesTest extends AppTestBase {
	/**
	 * Starts main, clicks sign-in and idles so the connection callbacks run before the caller
	 * continues.
	 */
	private static main signIn() {
		main m = startMain();
		m._signinbutton.getObject().performClick();
		idle(10);
		return m;
	}

	/**
	 * Joins the latest alert dialog's title and message as 'title: message'.
	 */
	private static String latestDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
	}

	/**
	 * The flag is set as soon as sign-in is clicked and cleared after sign-out.
	 */
	private static boolean keepsScreenOn(main m) {
		return (m.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/**
	 * One hidden standard achievement and one revealed incremental achievement that needs 2 steps.
	 */
	private static void defineAchievements() {
		PlayServer.defineAchievement("ach_first", "First brick", "", Achievement.TYPE_STANDARD, Achievement.STATE_HIDDEN, 0);
		PlayServer.defineAchievement("ach_steps", "Builder", "", Achievement.TYPE_INCREMENTAL, Achievement.STATE_REVEALED, 2);
	}

	@Test
	public void signInLoadsTheAchievementsAndUpdatesTheButtons() throws Exception {
		defineAchievements();
		main m = startMain();
		assertTrue(m._signinbutton.getObject().isEnabled());
		m._signinbutton.getObject().performClick();
		assertTrue(keepsScreenOn(m));
		idle(10);
		assertTrue(m._playconnection._issignedin());
		// After sign-in main picks the hidden achievement as the one to unlock and the incremental
		// one as the one to step.
		assertEquals("ach_first", main._achievementtounlock_id);
		assertEquals("ach_steps", main._achievementwithsteps_id);
		assertEquals("Builder", main._achievementwithsteps_name);
		assertFalse(m._signinbutton.getObject().isEnabled());
		assertTrue(m._signoutbutton.getObject().isEnabled());
		m._signoutbutton.getObject().performClick();
		idle(10);
		assertFalse(keepsScreenOn(m));
		assertFalse(m._playconnection._issignedin());
		assertTrue(m._signinbutton.getObject().isEnabled());
		assertFalse(m._signoutbutton.getObject().isEnabled());
	}

	@Test
	public void signInFailures() throws Exception {
		main m = startMain();
		ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getActiveNetworkInfo();
		// With no active network the sign-in click shows the no-data dialog at once, without
		// idling.
		shadowOf(cm).setActiveNetworkInfo(null);
		m._signinbutton.getObject().performClick();
		assertEquals("No data network: You are not connected to a data network. Please enable your wifi or mobile connection.", latestDialog());
		shadowOf(cm).setActiveNetworkInfo(mobile);
		// Failure code 8 with no resolution ends in an error dialog that names it and shows the
		// code.
		PlayServer.connectionFailureCode = 8;
		m._signinbutton.getObject().performClick();
		idle(10);
		assertEquals("Error: Internal error\nError=0 Code=8", latestDialog());
		assertFalse(m._playconnection._issignedin());
	}

	@Test
	public void aCancelledSignInOnlyLogs() throws Exception {
		main m = startMain();
		// A failure that has a resolution starts an activity for result; a cancelled result only
		// writes a log line, opens no dialog and leaves sign-in enabled.
		PlayServer.connectionFailureCode = 4;
		PlayServer.connectionFailureHasResolution = true;
		m._signinbutton.getObject().performClick();
		idle(10);
		m.onActivityResult(shadowOf(m).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Connection_Failure: the sign-in dialog has been cancelled by the user.")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(m._playconnection._issignedin());
		assertTrue(m._signinbutton.getObject().isEnabled());
	}

	@Test
	public void globalScoreSubmitsEachFilesTotalThenShowsTheLeaderboards() throws Exception {
		main m = startMain();
		// Pad 5 is global score, which asks for sign-in first.
		m._buttongrid[5].getObject().performClick();
		assertEquals("Log in required: Log in first by the Play icon", latestDialog());
		m._signinbutton.getObject().performClick();
		idle(10);
		String[] files = {"score.txt", "scorestudent.txt", "scoresbrainiac.txt", "scoresHAL9000.txt"};
		for (int f = 0; f < 4; f++) {
			List<String> lines = new ArrayList<String>(Collections.nCopies(20, "0"));
			// File totals become 105, 205, 305 and 405; PlayServer ends up holding 405 for player1
			// on the leaderboard with the empty ID, and one leaderboards screen is started per
			// file.
			lines.set(4, String.valueOf(100 * (f + 1)));
			lines.set(9, "5");
			Files.write(new File(m.getFilesDir(), files[f]).toPath(), lines);
		}
		m._buttongrid[5].getObject().performClick();
		idle(10);
		assertEquals(Long.valueOf(405), PlayServer.scores.get("").get("player1"));
		for (int f = 0; f < 4; f++)
			assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(m).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void achievementButtonsUnlockIncrementAndOpenTheScreen() throws Exception {
		// With only the incremental achievement defined, the unlock click ends in an error dialog.
		PlayServer.defineAchievement("ach_steps", "Builder", "", Achievement.TYPE_INCREMENTAL, Achievement.STATE_REVEALED, 2);
		main m = signIn();
		m._unlockachievementbutton.getObject().performClick();
		idle(10);
		assertEquals("Error: UnlockImmediate: Error=3001", latestDialog());
		defineAchievements();
		// Each increment shows a '+1 step' toast; the second reaches the total of 2, which clears
		// the stepped ID, and by then main has picked up ach_first, which the unlock click clears.
		m._incrementachievementbutton.getObject().performClick();
		idle(10);
		assertEquals("Builder: +1 step", ShadowToast.getTextOfLatestToast());
		assertEquals("ach_steps", main._achievementwithsteps_id);
		m._incrementachievementbutton.getObject().performClick();
		idle(10);
		assertEquals("", main._achievementwithsteps_id);
		assertEquals("ach_first", main._achievementtounlock_id);
		m._unlockachievementbutton.getObject().performClick();
		idle(10);
		assertEquals("", main._achievementtounlock_id);
		m._openachievementsbutton.getObject().performClick();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(m).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void top10ShowsTwoPagesOfScores() throws Exception {
		// Twelve players scoring 100 to 1200; the dialog lists only the best ten, highest first,
		// as 'rank. score _ name', so tenth place is 300.
		for (int p = 1; p <= 12; p++) {
			PlayServer.addPlayer(new Player("p" + p, "Player " + p));
			PlayServer.submitScore("", "p" + p, 100 * p);
		}
		main m = signIn();
		m._displaytop10button.getObject().performClick();
		idle(10);
		String[] lines = latestDialog().split("\n");
		assertEquals(10, lines.length);
		assertEquals("Top 10: 1. 1200 _ Player 12", lines[0]);
		assertEquals("10. 300 _ Player 3", lines[9]);
	}

	@Test
	public void reconnectRequiredFromTheAchievementsScreenDisconnects() throws Exception {
		ActivityController<main> controller = start(main.class, null);
		main m = controller.get();
		m._signinbutton.getObject().performClick();
		idle(10);
		m._openachievementsbutton.getObject().performClick();
		// A result code of 10001 from the achievements screen signs main out and enables the
		// sign-in button again.
		m.onActivityResult(shadowOf(m).getNextStartedActivityForResult().requestCode, 10001, null);
		assertFalse(m._playconnection._issignedin());
		assertTrue(m._signinbutton.getObject().isEnabled());
		// While main is paused behind the screen, the result waits for the resume, which signs in again.
		m._signinbutton.getObject().performClick();
		idle(10);
		m._openachievementsbutton.getObject().performClick();
		controller.pause();
		m.onActivityResult(shadowOf(m).getNextStartedActivityForResult().requestCode, 10001, null);
		assertTrue(m._playconnection._issignedin());
		controller.resume();
		idle(10);
		// Three successes are logged: the two sign-in clicks and the sign-in that follows the
		// resume.
		assertEquals(3, ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("GPC_onSignInSucceeded")).count());
	}
}
