/*
 * Tests main's own screen apart from Play Games: the fifteen-button pad, the score files written
 * at start, the mode labels and difficulty radio buttons, the activities each pad button starts,
 * the challenge and explanation overlays, the store badge, click feedback, music, and reopening an
 * open game. Each test starts a fresh main, clicks views reached through its fields, then checks
 * view state, started intents and main's static fields.
 */
package com.jalnetra.mathtower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.keywords.constants.Colors;

public class MainTest extends AppTestBase {
	/**
	 * Text color of the selected mode label; the other label turns light gray.
	 */
	private static final int GREEN = Colors.ARGB(221, 31, 159, 43);

	private static int color(anywheresoftware.b4a.objects.LabelWrapper label) {
		return label.getObject().getCurrentTextColor();
	}

	@Test
	public void startShowsTheScreenAndWritesTheScoreFiles() throws Exception {
		main m = startMain();
		assertEquals("MATH TOWER", m._titlelabel.getText());
		assertEquals(15, m._buttongrid.length);
		// Expected text of each pad button in grid order; every button is visible, including those
		// with empty text.
		String[] texts = {"PROFILE", "LOCAL SCORE", "EXIT", "", "", "GLOBAL SCORE", "+", "-", "", "/", "+-", "", "", "CHALL-ENGE", ""};
		for (int i = 0; i < 15; i++) {
			assertEquals(texts[i], m._buttongrid[i].getText());
			assertEquals(View.VISIBLE, m._buttongrid[i].getObject().getVisibility());
		}
		assertEquals("?", m._quizlabel.getText());
		// Start writes four score files, one per difficulty, each twenty lines of 0.
		for (String name : new String[] {"score.txt", "scorestudent.txt", "scoresbrainiac.txt", "scoresHAL9000.txt"})
			assertEquals(Collections.nCopies(20, "0"), Files.readAllLines(new File(m.getFilesDir(), name).toPath()));
	}

	@Test
	public void modeLabelsSwitchTheModeAndTheDifficultyOptions() {
		main m = startMain();
		// Practice mode sets _buildingmode to 0 and hides the difficulty options; building mode
		// sets 1 and shows them.
		m._practicemodelabel.getObject().performClick();
		assertEquals(0, main._buildingmode);
		assertEquals(GREEN, color(m._practicemodelabel));
		assertEquals(Color.LTGRAY, color(m._buildingmodelabel));
		assertFalse(m._radiooption1.getObject().isShown());
		assertFalse(m._normallabel.getObject().isShown());
		m._buildingmodelabel.getObject().performClick();
		assertEquals(1, main._buildingmode);
		assertEquals(GREEN, color(m._buildingmodelabel));
		assertEquals(Color.LTGRAY, color(m._practicemodelabel));
		assertTrue(m._radiooption1.getObject().isShown());
		assertTrue(m._normallabel.getObject().isShown());
	}

	@Test
	public void aCategoryStartsGameplayWithTheChosenDifficulty() {
		main m = startMain();
		// The radio buttons are exclusive, so picking the third unchecks the first.
		m._radiooption3.getObject().performClick();
		assertFalse(m._radiooption1.getChecked());
		m._buttongrid[12].getObject().performClick();
		Intent started = shadowOf(m).getNextStartedActivity();
		assertEquals(gameplay.class.getName(), started.getComponent().getClassName());
		// The game mode is the pad index minus 2, so pad 12 gives 10 and pad 8 gives 6;
		// radiooption3 gives selected difficulty 2 with level 3, radiooption2 gives 3 with level
		// 2.
		assertEquals(10, main._selectedgamemode);
		assertEquals(2, main._selecteddifficulty);
		assertEquals(3, main._difficultylevel);
		m._radiooption2.getObject().performClick();
		m._buttongrid[8].getObject().performClick();
		assertEquals(6, main._selectedgamemode);
		assertEquals(3, main._selecteddifficulty);
		assertEquals(2, main._difficultylevel);
	}

	@Test
	public void profileLocalScoreAndExit() {
		main m = startMain();
		// Pad 0 opens settings, pad 1 opens the local score and stops the music, pad 2 finishes
		// main.
		m._buttongrid[0].getObject().performClick();
		assertEquals(settings.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		m._buttongrid[1].getObject().performClick();
		assertEquals(highscore.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main._backgroundmusic.getObject().isPlaying());
		m._buttongrid[2].getObject().performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void challengeAndExplanationShowAndHide() {
		main m = startMain();
		TextView overlay = m._challengeoverlaylabel.getObject();
		// Pad 13 shows the challenge overlay and the quiz label shows the explanation; clicking
		// either overlay hides it.
		m._buttongrid[13].getObject().performClick();
		assertTrue(overlay.isShown());
		overlay.performClick();
		assertFalse(overlay.isShown());
		TextView explanation = m._explanationlabel.getObject();
		m._quizlabel.getObject().performClick();
		assertTrue(explanation.isShown());
		assertTrue(explanation.getText().toString().startsWith("Your task is to build the highest tower"));
		explanation.performClick();
		assertFalse(explanation.isShown());
	}

	@Test
	public void badgeOpensTheStorePage() {
		main m = startMain();
		// The badge starts an ACTION_VIEW intent for the app's store page.
		m._badgebutton.getObject().performClick();
		Intent started = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.jalnetra.mathtower", started.getDataString());
	}

	@Test
	public void clickSoundAndVibrationFollowTheSettings() {
		main m = startMain();
		Vibrator vibrator = (Vibrator) m.getSystemService(Context.VIBRATOR_SERVICE);
		// A pad click plays the click sound and vibrates for 10 ms; after the sound is paused,
		// clearing both flags makes the next click silent and still.
		m._buttongrid[6].getObject().performClick();
		assertTrue(main._clicksound.getObject().isPlaying());
		assertEquals(10, shadowOf(vibrator).getMilliseconds());
		main._clicksound.Pause();
		idle(100);
		main._soundenabled = false;
		main._vibrateenabled = false;
		m._buttongrid[7].getObject().performClick();
		assertFalse(main._clicksound.getObject().isPlaying());
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void musicPlaysOnResumeAndPausesOnPause() {
		// Music plays once main is resumed, stops on pause and plays again after the next resume.
		ActivityController<main> controller = start(main.class, null);
		assertTrue(main._backgroundmusic.getObject().isPlaying());
		controller.pause();
		assertFalse(main._backgroundmusic.getObject().isPlaying());
		controller.resume();
		idle(10);
		assertTrue(main._backgroundmusic.getObject().isPlaying());
	}

	@Test
	public void aNewMainReopensAnOpenGame() {
		// While _returntogameplay is set, a new main starts gameplay again right away.
		main first = startMain();
		first._buttongrid[6].getObject().performClick();
		startNext(first, gameplay.class);
		assertTrue(gameplay._returntogameplay);
		main second = startMain();
		assertEquals(gameplay.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}
}
