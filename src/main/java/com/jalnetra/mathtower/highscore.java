package com.jalnetra.mathtower;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

/**
 * The local scores: for each difficulty, the points of each category played, as its score file
 * keeps them, and their total.
 */
public class highscore extends Activity {
	/**
	 * Front instance; _globals and _activity_create reach the title and score labels through it.
	 */
	public static highscore mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * Weakly held instance that was paused but not finished; the next onCreate finishes it.
	 */
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalnetra.mathtower", "com.jalnetra.mathtower.highscore");
			processBA.loadHtSubs(this.getClass());
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (highscore).");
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
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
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
			// Polls every 5 ms until the layout is measured, since the labels are placed in
			// percent of the screen.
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
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jalnetra.mathtower", "com.jalnetra.mathtower.highscore");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		main.initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (highscore) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips resume when this instance stopped being current during create.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (highscore) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}

	public static Class<?> getObject() {
		return highscore.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paused before setup completed: no pause event is raised, since no create event was.
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (highscore) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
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
			// ResumeMessage raises activity_resume later, and only if this instance is still
			// current then.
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
			BA.LogInfo("** Activity (highscore) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public LabelWrapper _titlelabel = null;
public LabelWrapper[] _scorelabels = null;

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._titlelabel = new LabelWrapper();
// One score label per difficulty, which _activity_create fills and places.
mostCurrent._scorelabels = new LabelWrapper[4];
for (int _i = 0; _i <= 3; _i++) {
mostCurrent._scorelabels[_i] = new LabelWrapper();
}
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Names follow the difficulty order d = 0..3, matching _scorefile(d + 1): Normal reads score.txt,
// the others their own files.
String[] _names = new String[]{"Normal","Student","Brainiac","HAL9000"};
List _scores = null;
long _total = 0L;
long _points = 0L;
String _text = "";
mostCurrent._activity.LoadLayout("highscore",mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.ARGB(255,26,42,74));
mostCurrent._titlelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._titlelabel.setText("LOCAL SCORE");
mostCurrent._titlelabel.setTextColor(Colors.White);
mostCurrent._titlelabel.setTextSize((float) Common.Min(310.0,main._textscale*40.0));
mostCurrent._titlelabel.setGravity(Gravity.CENTER);
mostCurrent._titlelabel.setTypeface(main._apptypeface.getObject());
mostCurrent._activity.AddView(mostCurrent._titlelabel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(12.0F,mostCurrent.activityBA));
for (int _d = 0; _d <= 3; _d++) {
// Each file must exist and hold at least 20 lines that read as numbers, since every index 0..19 is
// read.
_scores = File.ReadList(File.getDirInternal(),gameplay._scorefile(_d+1));
_total = 0L;
_text = "";
for (int _i = 0; _i <= 19; _i++) {
_points = (long)(BA.ObjectToNumber(_scores.Get(_i)));
// The total counts every line, including those with no category name, while the list below shows
// only named ones.
_total = _total+_points;
if (gameplay._categoryname(_i).length()>0 && _points>0) { 
_text = _text+"  "+gameplay._categoryname(_i)+" "+_points;};
}
mostCurrent._scorelabels[_d].Initialize(mostCurrent.activityBA,"");
mostCurrent._scorelabels[_d].setText(_names[_d]+": "+_total+"\n"+_text);
mostCurrent._scorelabels[_d].setTextColor(Colors.White);
mostCurrent._scorelabels[_d].setTextSize((float) Common.Min(310.0,main._textscale*25.0));
mostCurrent._scorelabels[_d].setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._scorelabels[_d].setTypeface(main._apptypeface.getObject());
// Rows start at 14%, 35%, 56% and 77%, each 20% tall, so a 1% gap separates them below the 12%
// title.
mostCurrent._activity.AddView(mostCurrent._scorelabels[_d].getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent((float) (14.0+_d*21.0),mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA));
}
return "";
}
}
