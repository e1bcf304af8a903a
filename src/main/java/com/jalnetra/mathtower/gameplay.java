/*
 * Runs one round of the math game on a screen built in code. _activity_create lays out six labels,
 * four answer buttons and ten bricks, loads the category's points, then calls _showprogress and
 * _newpuzzle to draw the first state. Each answer click or timer expiry leads back to _newpuzzle,
 * and a right answer also passes through _savepoints and _showprogress. The static fields
 * (_points, _rightanswer, _timeleft, the timer) are shared by these handlers, which also read
 * main's selected mode, difficulty and flags. The lifecycle code above them waits for the first
 * layout, then raises globals, activity_create and activity_resume in that order, so the views
 * exist before the handlers touch them.
 */
package com.jalnetra.mathtower;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

/**
 * The game: puzzles of the category chosen on main, four answers each; a right answer adds its own
 * value to the category's points, which set the level (the tower's height in bricks). In building
 * mode each puzzle has main._selecteddifficulty seconds and the points are kept in the score file of
 * the difficulty, at the line of the mode's number.
 */
public class gameplay extends Activity {
	/**
	 * The instance in front, set on create and resume and cleared on pause; the static handlers
	 * below reach every view through it, so they depend on it being non-null.
	 */
	public static gameplay mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; it decides whether onCreate builds the
	 * process-wide BA or finishes a leftover instance.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * Weakly held instance that was paused without finishing; the next onCreate finishes it so
	 * only one gameplay screen stays alive.
	 */
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalnetra.mathtower", "com.jalnetra.mathtower.gameplay");
			processBA.loadHtSubs(this.getClass());
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (gameplay).");
				p.finish();
			}
		}
		if (!includeTitle) {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
					android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mostCurrent = this;
		// Left null until afterFirstLayout builds the new activity BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Setup continues in WaitForLayout because the views are placed in percent of the screen,
		// which needs the measured size.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	// Polls until the root layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width stays 0 until the first layout pass, so this retries every 5 ms until then.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// A newer instance may have replaced this one while it waited for layout.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jalnetra.mathtower", "com.jalnetra.mathtower.gameplay");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// main's process globals first, then this activity's globals (which build the view
		// wrappers), then activity_create, which needs both.
		main.initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (gameplay) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume event if this instance stopped being the current one during
		// activity_create.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (gameplay) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}

	public static Class<?> getObject() {
		return gameplay.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Null when paused before the first layout finished; then no pause event is raised,
		// matching the create event that never ran.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (gameplay) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// isFinishing is passed as UserClosed; _activity_pause uses it to clear _returntogameplay.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Kept only when the activity will come back, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			// Resume is posted instead of raised now, and ResumeMessage drops it if this instance
			// is no longer current when it runs.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (gameplay) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True from activity_create until the user closes this screen.
 */
public static boolean _returntogameplay = false;
/**
 * Ticks once a second in building mode only; its event name PuzzleTimer routes ticks to
 * _puzzletimer_tick.
 */
public static Timer _puzzletimer = null;
/**
 * Points of the selected category; in building mode loaded from and saved to the score file.
 */
public static long _points = 0L;
public static int _level = 0;
/**
 * The current puzzle's answer, which is also the number of points a right click adds.
 */
public static int _rightanswer = 0;
/**
 * Seconds left for the current puzzle, reset by _newpuzzle to main._selecteddifficulty.
 */
public static int _timeleft = 0;
public LabelWrapper _categorylabel = null;
public LabelWrapper _puzzlelabel = null;
public LabelWrapper _resultlabel = null;
public LabelWrapper _levellabel = null;
public LabelWrapper _pointslabel = null;
public LabelWrapper _timelabel = null;
public ButtonWrapper[] _answerbuttons = null;
public LabelWrapper[] _bricks = null;

public static String  _process_globals() throws Exception{
_returntogameplay = false;
// Creates the timer that _activity_create later initializes with its event name and interval.
_puzzletimer = new Timer();
_points = 0L;
_level = 0;
_rightanswer = 0;
_timeleft = 0;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._categorylabel = new LabelWrapper();
mostCurrent._puzzlelabel = new LabelWrapper();
mostCurrent._resultlabel = new LabelWrapper();
mostCurrent._levellabel = new LabelWrapper();
mostCurrent._pointslabel = new LabelWrapper();
mostCurrent._timelabel = new LabelWrapper();
mostCurrent._answerbuttons = new ButtonWrapper[4];
for (int _i = 0; _i <= 3; _i++) {
mostCurrent._answerbuttons[_i] = new ButtonWrapper();
}
// Ten bricks is the tallest tower drawn; _showprogress hides the ones above the level.
mostCurrent._bricks = new LabelWrapper[10];
for (int _i = 0; _i <= 9; _i++) {
mostCurrent._bricks[_i] = new LabelWrapper();
}
return "";
}
// The category's sign, as its puzzles show it: '×' for mode 6, '×/' (both mixed) for mode 10 and
// 'x²' (squares) for mode 11, the three pad buttons that carry no word.
public static String  _categoryname(int _mode) throws Exception{
switch (_mode) {
case 4:
return "+";
case 5:
return "-";
case 6:
return "×";
case 7:
return "/";
case 9:
return "+-";
case 10:
return "×/";
case 11:
return "x²";
default:
return "";
}
}
// The score file of each difficulty level.
public static String  _scorefile(int _difficulty) throws Exception{
// Any value other than 2, 3 or 4, such as the 1 that highscore passes for Normal, maps to
// score.txt.
switch (_difficulty) {
case 2:
return "scorestudent.txt";
case 3:
return "scoresbrainiac.txt";
case 4:
return "scoresHAL9000.txt";
default:
return "score.txt";
}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
List _scores = null;
mostCurrent._activity.LoadLayout("gameplay",mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.ARGB(255,26,42,74));
mostCurrent._categorylabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._puzzlelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._resultlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._levellabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._pointslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._timelabel.Initialize(mostCurrent.activityBA,"");
LabelWrapper[] _labels = new LabelWrapper[]{mostCurrent._categorylabel,mostCurrent._puzzlelabel,mostCurrent._resultlabel,mostCurrent._levellabel,mostCurrent._pointslabel,mostCurrent._timelabel};
for (int _i = 0; _i <= 5; _i++) {
_labels[_i].setTextColor(Colors.White);
// Index 1 is the puzzle label, drawn larger: with _textscale 2 it gets 90 against 50 for the
// others, and 310 caps both.
_labels[_i].setTextSize((float) Common.Min(310.0,main._textscale*(_i==1 ? 45.0 : 25.0)));
_labels[_i].setGravity(Gravity.CENTER);
_labels[_i].setTypeface(main._apptypeface.getObject());
}
mostCurrent._activity.AddView(mostCurrent._categorylabel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._levellabel.getObject(),0,Common.PerYToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._pointslabel.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._timelabel.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(18.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._puzzlelabel.getObject(),0,Common.PerYToCurrent(28.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._resultlabel.getObject(),0,Common.PerYToCurrent(43.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
for (int _i = 0; _i <= 3; _i++) {
mostCurrent._answerbuttons[_i].Initialize(mostCurrent.activityBA,"Answer");
mostCurrent._answerbuttons[_i].setTextSize((float) Common.Min(310.0,main._textscale*35.0));
mostCurrent._answerbuttons[_i].setTypeface(main._apptypeface.getObject());
// i%2 picks the column (5% or 52.5% from the left) and i/2 the row (53% or 67% from the top),
// giving a 2×2 grid of 42.5% by 12% buttons; all share the event name Answer, so every click lands
// in _answer_click.
mostCurrent._activity.AddView(mostCurrent._answerbuttons[_i].getObject(),Common.PerXToCurrent((float) (5.0+(_i%2)*47.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (53.0+(_i/2)*14.0),mostCurrent.activityBA),Common.PerXToCurrent(42.5F,mostCurrent.activityBA),Common.PerYToCurrent(12.0F,mostCurrent.activityBA));
}
// The tower: one brick for each level reached, from the bottom up.
for (int _i = 0; _i <= 9; _i++) {
mostCurrent._bricks[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._bricks[_i].setColor(Colors.ARGB(255,178,84,44));
// Brick 0 sits 46% from the top and each next one 3.5% higher, so brick 9 is at 14.5%; with 3%
// height this leaves a 0.5% gap.
mostCurrent._activity.AddView(mostCurrent._bricks[_i].getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent((float) (46.0-_i*3.5),mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
}
mostCurrent._categorylabel.setText((main._buildingmode==1 ? "BUILDING MODE " : "PRACTICE MODE ")+_categoryname(main._selectedgamemode));
_points = 0L;
// Building mode reads the category's points back from the score file of the difficulty.
if (main._buildingmode==1) { 
_scores = File.ReadList(File.getDirInternal(),_scorefile(main._difficultylevel));
// The line index is the mode number, so the file must hold at least that many lines that read as
// numbers.
_points = (long)(BA.ObjectToNumber(_scores.Get(main._selectedgamemode)));
 };
_puzzletimer.Initialize(processBA,"PuzzleTimer",1000L);
_returntogameplay = true;
// Progress is drawn before the first puzzle, so level and points show from the start.
_showprogress();
_newpuzzle();
return "";
}
public static String  _activity_resume() throws Exception{
// Practice mode keeps the timer off, so its puzzles never expire.
_puzzletimer.setEnabled(main._buildingmode==1);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_puzzletimer.setEnabled(false);
// Only a real close clears _returntogameplay; leaving without finishing keeps it true.
if (_userclosed) { 
_returntogameplay = false;
 };
return "";
}
// Makes a puzzle of the category, with numbers that grow with the difficulty level, and puts the
// right answer and three wrong ones on the buttons in a random order.
public static String  _newpuzzle() throws Exception{
int _n = 0;
int _a = 0;
int _b = 0;
int _op = 0;
String _sign = "";
java.util.ArrayList<Integer> _answers = new java.util.ArrayList<Integer>();
// n bounds the numbers: difficulty 2 gives n = 15, so each addend is 1..30 and each factor 2..15.
_n = 5+5*main._difficultylevel;
// Maps the mode to an operation code: 0 add, 1 subtract, 2 multiply, 3 divide, 4 square. Rnd
// excludes its upper bound, so mode 9 draws 0 or 1 and mode 10 draws 2 or 3; mode 4 and unknown
// modes fall to addition.
switch (main._selectedgamemode) {
case 5:
_op = 1;
break;
case 6:
_op = 2;
break;
case 7:
_op = 3;
break;
case 9:
_op = Common.Rnd(0,2);
break;
case 10:
_op = Common.Rnd(2,4);
break;
case 11:
_op = 4;
break;
default:
_op = 0;
break;
}
switch (_op) {
case 1:
_a = Common.Rnd(1,2*_n+1);
// b is at most a, so the difference is never negative.
_b = Common.Rnd(0,_a+1);
_rightanswer = _a-_b;
_sign = "-";
break;
case 2:
_a = Common.Rnd(2,_n+1);
_b = Common.Rnd(2,_n+1);
_rightanswer = _a*_b;
_sign = "×";
break;
case 3:
_b = Common.Rnd(2,_n+1);
_rightanswer = Common.Rnd(1,_n+1);
// Building a from the answer keeps the division exact: b = 4 and answer 7 give 28 / 4.
_a = _rightanswer*_b;
_sign = "/";
break;
case 4:
_a = Common.Rnd(2,_n+1);
_rightanswer = _a*_a;
_sign = "²";
break;
default:
_a = Common.Rnd(1,2*_n+1);
_b = Common.Rnd(1,2*_n+1);
_rightanswer = _a+_b;
_sign = "+";
break;
}
// Squares show as one term such as 7² = ?; the other operations show a, the sign, then b.
mostCurrent._puzzlelabel.setText(_op==4 ? _a+_sign+" = ?" : _a+" "+_sign+" "+_b+" = ?");
_answers.add(_rightanswer);
while (_answers.size()<4) {
// Wrong answers lie within 5 + r/5 of r (integer division): r = 42 gives offsets -13..13, so
// candidates 29..55.
_a = _rightanswer+Common.Rnd(-5-_rightanswer/5,6+_rightanswer/5);
// Negatives and repeats are dropped, which also drops offset 0. Each kept value goes to a random
// index, which shuffles where the right answer ends up; even r = 0 leaves 1..5, so the loop can
// always finish.
if (_a>=0 && !_answers.contains(_a)) { 
_answers.add(Common.Rnd(0,_answers.size()+1),_a);
 };
}
for (int _i = 0; _i <= 3; _i++) {
mostCurrent._answerbuttons[_i].setText(_answers.get(_i));
// The tag holds the number so _answer_click can compare it with _rightanswer.
mostCurrent._answerbuttons[_i].setTag(_answers.get(_i));
}
_timeleft = main._selecteddifficulty;
_showtime();
// Each puzzle gets its full time.
if (main._buildingmode==1) { 
_puzzletimer.setEnabled(true);};
return "";
}
public static String  _answer_click() throws Exception{
ButtonWrapper _b = new ButtonWrapper();
// Sound and vibration follow the flags that settings writes into main.
if (main._soundenabled) { 
main._clicksound.Play();};
if (main._vibrateenabled) { 
Phone.PhoneVibrate.Vibrate(processBA,10L);};
_b.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
if ((int)(BA.ObjectToNumber(_b.getTag()))==_rightanswer) { 
// A right answer adds its own value: 7 × 8 adds 56.
_points = _points+_rightanswer;
mostCurrent._resultlabel.setText("Right! +"+_rightanswer);
_savepoints();
 }else {
mostCurrent._resultlabel.setText("Wrong: the answer was "+_rightanswer);
 };
// A wrong answer changes no points and saves nothing; both paths refresh progress and move to a
// new puzzle.
_showprogress();
_newpuzzle();
return "";
}
public static String  _puzzletimer_tick() throws Exception{
_timeleft = _timeleft-1;
// Expiry counts as a miss without a penalty, and _newpuzzle resets _timeleft: with 10 seconds the
// label shows 9 down to 1 and the tenth tick moves on.
if (_timeleft<=0) { 
mostCurrent._resultlabel.setText("Time is up: the answer was "+_rightanswer);
_newpuzzle();
return "";
 };
_showtime();
return "";
}
public static String  _showtime() throws Exception{
// Practice mode blanks the time label.
mostCurrent._timelabel.setText(main._buildingmode==1 ? "Time "+_timeleft : "");
return "";
}
// Each level needs its _levelpoints[mode - 4][level] points more than the last; a 0 marks the top.
public static String  _showprogress() throws Exception{
// The row is the mode minus 4, so mode 4 uses row 0 and mode 11 row 7; every row must end in 0, or
// the loop runs past its end.
long[] _table = main._levelpoints[main._selectedgamemode-4];
long _needed = 0L;
_level = 0;
// Sums the table until the points fall short: with {10, 20, 0} and 25 points, 25 ≥ 10 gives level
// 1, then 25 < 30 stops there and shows 25 / 30. At 30 or more it reaches the 0 and shows top
// level.
while (_table[_level]!=0) {
_needed = _needed+_table[_level];
if (_points<_needed) { 
break;};
_level = _level+1;
}
mostCurrent._levellabel.setText("Level "+_level);
mostCurrent._pointslabel.setText(_table[_level]==0 ? _points+" points, top level" : _points+" / "+_needed+" points");
for (int _i = 0; _i <= 9; _i++) {
// Levels above 10 still show only the ten bricks.
mostCurrent._bricks[_i].setVisible(_i<_level);
}
return "";
}
// Building mode keeps the category's points at the line of the mode's number; practice saves nothing.
public static String  _savepoints() throws Exception{
List _scores = null;
if (main._buildingmode!=1) { 
return "";};
// The whole file is read, one line replaced and written back on each right answer; it must already
// exist with a line at the mode's index.
_scores = File.ReadList(File.getDirInternal(),_scorefile(main._difficultylevel));
_scores.Set(main._selectedgamemode,_points);
File.WriteList(File.getDirInternal(),_scorefile(main._difficultylevel),_scores);
return "";
}
}
