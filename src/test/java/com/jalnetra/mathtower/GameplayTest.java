/*
 * Drives the gameplay activity through main's screen under Robolectric. play() clicks a mode label
 * and a category pad button, then starts the activity main launched. The tests read the puzzle and
 * the four answers off gameplay's views, click answers, let time pass with idle(), and check
 * points, level, timer and the score files. Gameplay keeps its state in static fields such as
 * _rightanswer, _points and _level, so the tests read them directly and set _points to reach a
 * level boundary.
 */
package com.jalnetra.mathtower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.objects.ButtonWrapper;

public class GameplayTest extends AppTestBase {
	/** Starts main, picks the mode and the category's pad button, and starts the game it asks for. */
	private static gameplay play(boolean building, int padButton) {
		main m = startMain();
		(building ? m._buildingmodelabel : m._practicemodelabel).getObject().performClick();
		m._buttongrid[padButton].getObject().performClick();
		return startNext(m, gameplay.class);
	}

	/**
	 * Clicks the first answer button whose number equals _rightanswer when right is true, or the
	 * first that differs when it is false; if no button fits, nothing is clicked.
	 */
	private static void answer(gameplay g, boolean right) {
		for (ButtonWrapper b : g._answerbuttons) {
			if ((Integer.parseInt(b.getText()) == gameplay._rightanswer) == right) {
				b.getObject().performClick();
				return;
			}
		}
	}

	private static List<String> scores(gameplay g, String file) throws Exception {
		return Files.readAllLines(new File(g.getFilesDir(), file).toPath());
	}

	@Test
	public void aCategoryButtonStartsItsPuzzlesAndARightAnswerScores() throws Exception {
		gameplay g = play(true, 6);
		assertTrue(gameplay._returntogameplay);
		assertEquals("BUILDING MODE +", g._categorylabel.getText());
		int right = gameplay._rightanswer;
		// The label reads 'a + b', so splitting on spaces gives the first operand, the sign and
		// the second operand.
		String[] puzzle = g._puzzlelabel.getText().split(" ");
		assertEquals("+", puzzle[1]);
		assertEquals(right, Integer.parseInt(puzzle[0]) + Integer.parseInt(puzzle[2]));
		answer(g, true);
		assertEquals(right, gameplay._points);
		assertEquals("Right! +" + right, g._resultlabel.getText());
		// Building mode at the default difficulty keeps its points in score.txt.
		assertEquals(String.valueOf(right), scores(g, "score.txt").get(4));
	}

	@Test
	public void eachCategoryShowsItsOperationWithOneRightAnswerOfFour() {
		// signs[i] is the category text expected for pads[i]; mixed categories such as '+-' show
		// one operation per puzzle, so the check switches on the sign in the label.
		String[] signs = {"-", "×", "/", "+-", "×/", "x²"};
		int[] pads = {7, 8, 9, 10, 12, 11};
		for (int i = 0; i < pads.length; i++) {
			gameplay g = play(false, pads[i]);
			assertEquals("PRACTICE MODE " + signs[i], g._categorylabel.getText());
			int rights = 0;
			for (ButtonWrapper b : g._answerbuttons)
				rights += Integer.parseInt(b.getText()) == gameplay._rightanswer ? 1 : 0;
			assertEquals(1, rights);
			String[] p = g._puzzlelabel.getText().split(" ");
			int a = Integer.parseInt(p[0].replace("²", ""));
			int r = gameplay._rightanswer;
			switch (p[1]) {
				case "+": assertEquals(r, a + Integer.parseInt(p[2])); break;
				// Subtraction puzzles never have a negative answer.
				case "-": assertEquals(r, a - Integer.parseInt(p[2])); assertTrue(r >= 0); break;
				case "×": assertEquals(r, a * Integer.parseInt(p[2])); break;
				// Division is checked as a == r * b, so the dividend always divides exactly.
				case "/": assertEquals(a, r * Integer.parseInt(p[2])); break;
				default: assertEquals(r, a * a);
			}
		}
	}

	@Test
	public void aWrongAnswerScoresNothing() throws Exception {
		gameplay g = play(true, 6);
		int right = gameplay._rightanswer;
		answer(g, false);
		assertEquals(0, gameplay._points);
		assertEquals("Wrong: the answer was " + right, g._resultlabel.getText());
		assertEquals("0", scores(g, "score.txt").get(4));
	}

	@Test
	public void aLevelIsPassedAtItsTableValueUpToTheTop() {
		gameplay g = play(true, 6);
		// Level 1 needs 75 points: starting at 75 - right - 1, a right answer brings the total to
		// 74, one short, and the next start brings it to exactly 75.
		gameplay._points = 75 - gameplay._rightanswer - 1;
		answer(g, true);
		assertEquals(0, gameplay._level);
		assertEquals("74 / 75 points", g._pointslabel.getText());
		gameplay._points = 75 - gameplay._rightanswer;
		answer(g, true);
		assertEquals(1, gameplay._level);
		assertEquals("Level 1", g._levellabel.getText());
		// One brick shows per level reached: at level 1 only the first brick is visible.
		assertTrue(g._bricks[0].getObject().isShown());
		assertFalse(g._bricks[1].getObject().isShown());
		gameplay._points = 7675 - gameplay._rightanswer;
		answer(g, true);
		assertEquals(10, gameplay._level);
		assertEquals("7675 points, top level", g._pointslabel.getText());
		assertTrue(g._bricks[9].getObject().isShown());
	}

	@Test
	public void buildingModeGivesEachPuzzleTheDifficultysSeconds() {
		gameplay g = play(true, 6);
		int right = gameplay._rightanswer;
		// The default difficulty gives 4 seconds: after 3.9 s the label shows 1, and 0.2 s more
		// runs out the time, shows the answer, restarts at 4 and scores nothing.
		assertEquals("Time 4", g._timelabel.getText());
		idle(3900);
		assertEquals("Time 1", g._timelabel.getText());
		idle(200);
		assertEquals("Time is up: the answer was " + right, g._resultlabel.getText());
		assertEquals("Time 4", g._timelabel.getText());
		assertEquals(0, gameplay._points);
	}

	@Test
	public void pointsAreKeptAtTheModesLineAndReadBack() throws Exception {
		main m = startMain();
		m._radiooption3.getObject().performClick();
		m._buttongrid[9].getObject().performClick();
		ActivityController<gameplay> controller = start(gameplay.class, org.robolectric.Shadows.shadowOf(m).getNextStartedActivity());
		gameplay g = controller.get();
		int right = gameplay._rightanswer;
		answer(g, true);
		assertEquals(String.valueOf(right), scores(g, "scoresbrainiac.txt").get(7));
		assertEquals("0", scores(g, "score.txt").get(7));
		// Destroying gameplay clears _returntogameplay, and starting the same category again reads
		// the saved points back.
		g.finish();
		controller.pause().stop().destroy();
		assertFalse(gameplay._returntogameplay);
		m._buttongrid[9].getObject().performClick();
		startNext(m, gameplay.class);
		assertEquals(right, gameplay._points);
	}

	@Test
	public void practiceModeHasNoTimeLimitAndSavesNothing() throws Exception {
		gameplay g = play(false, 6);
		int right = gameplay._rightanswer;
		// Practice mode shows no time, keeps the same puzzle after 10 seconds and leaves all
		// twenty score lines at 0.
		assertEquals("", g._timelabel.getText());
		idle(10000);
		assertEquals(right, gameplay._rightanswer);
		answer(g, true);
		assertEquals(right, gameplay._points);
		assertEquals(Collections.nCopies(20, "0"), scores(g, "score.txt"));
	}
}
