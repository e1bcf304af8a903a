/*
 * Checks the local score screen and the settings screen, both opened from main's pad. The score
 * test writes twenty-line score files before opening its screen; the settings test clicks the
 * three check boxes and checks the music, click sound and vibrator that main owns.
 */
package com.jalnetra.mathtower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class HighscoreSettingsTest extends AppTestBase {
	/**
	 * Replaces one of the score files main creates at start with twenty lines of 0 and the given
	 * points at one line.
	 */
	private static void write(main m, String file, int line, String points) throws Exception {
		List<String> lines = new ArrayList<String>(Collections.nCopies(20, "0"));
		lines.set(line, points);
		Files.write(new File(m.getFilesDir(), file).toPath(), lines);
	}

	@Test
	public void localScoreShowsEachCategoryPlayedAndTheTotals() throws Exception {
		main m = startMain();
		write(m, "score.txt", 4, "120");
		write(m, "scoresHAL9000.txt", 6, "3000");
		List<String> student = new ArrayList<String>(Collections.nCopies(20, "0"));
		student.set(5, "40");
		student.set(10, "7");
		Files.write(new File(m.getFilesDir(), "scorestudent.txt").toPath(), student);
		m._buttongrid[1].getObject().performClick();
		highscore h = startNext(m, highscore.class);
		assertEquals("Normal: 120\n  + 120", h._scorelabels[0].getText());
		assertEquals("Student: 47\n  - 40  ×/ 7", h._scorelabels[1].getText());
		assertEquals("Brainiac: 0\n", h._scorelabels[2].getText());
		assertEquals("HAL9000: 3000\n  × 3000", h._scorelabels[3].getText());
	}

	@Test
	public void settingsTurnSoundVibrationAndMusicOffAndMusicBackOn() {
		main m = startMain();
		m._buttongrid[0].getObject().performClick();
		settings s = startNext(m, settings.class);
		assertTrue(s._soundcheck.getChecked() && s._vibratecheck.getChecked() && s._musiccheck.getChecked());
		s._soundcheck.getObject().performClick();
		s._vibratecheck.getObject().performClick();
		s._musiccheck.getObject().performClick();
		// Unchecking music stops the background music at once; with sound and vibration off, the
		// next pad click neither plays the click sound nor vibrates.
		assertFalse(main._backgroundmusic.getObject().isPlaying());
		m._buttongrid[6].getObject().performClick();
		assertFalse(main._clicksound.getObject().isPlaying());
		assertFalse(shadowOf((Vibrator) m.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// Checking music again restarts the background music, looping.
		s._musiccheck.getObject().performClick();
		assertTrue(main._backgroundmusic.getObject().isPlaying());
		assertTrue(main._backgroundmusic.getObject().isLooping());
	}
}
