/*
 * Lets the player turn the click sound, vibration and background music on or off with three check
 * boxes. _activity_create builds them from four index-matched arrays (wrapper, event name, text,
 * current value), so each box starts with main's current flag. Each box's CheckedChange handler
 * writes straight back into main, where gameplay reads the sound and vibration flags on every
 * answer. Only the music box acts at once, starting or pausing main's background music. As on the
 * other screens, setup waits for the first layout, then raises globals, activity_create and
 * activity_resume in that order.
 */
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
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * The settings: a check box each for the click sound, the vibration and the background music,
 * shown with main's current values and setting them when changed.
 */
public class settings extends Activity {
	/**
	 * Front instance, cleared on pause; the handlers reach the check boxes through it.
	 */
	public static settings mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Decides whether onCreate builds processBA or finishes a leftover paused instance.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalnetra.mathtower", "com.jalnetra.mathtower.settings");
			processBA.loadHtSubs(this.getClass());
		}
		else if (previousOne != null) {
			// The last instance that was paused without finishing gets finished here, so only one
			// settings screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (settings).");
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
		// Setup waits for the first layout because the check boxes are placed in percent of the
		// measured screen.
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
		activityBA = new BA(this, layout, processBA, "com.jalnetra.mathtower", "com.jalnetra.mathtower.settings");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// main's process globals come first, since _activity_create reads main's flags, text scale
		// and typeface.
		main.initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (settings) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}

	public static Class<?> getObject() {
		return settings.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Remembered only when not finishing, so the next onCreate can close it.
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
			// Drops a stale resume if the screen was paused or replaced after the message was
			// posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (settings) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public CompoundButtonWrapper.CheckBoxWrapper _soundcheck = null;
public CompoundButtonWrapper.CheckBoxWrapper _vibratecheck = null;
public CompoundButtonWrapper.CheckBoxWrapper _musiccheck = null;

public static String  _process_globals() throws Exception{
return "";
}
/**
 * Creates the three wrappers that _activity_create fills in; they must exist before create puts
 * them into its array.
 */
public static String  _globals() throws Exception{
mostCurrent._soundcheck = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._vibratecheck = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._musiccheck = new CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
CompoundButtonWrapper.CheckBoxWrapper[] _checks = new CompoundButtonWrapper.CheckBoxWrapper[]{mostCurrent._soundcheck,mostCurrent._vibratecheck,mostCurrent._musiccheck};
// Event names route changes to _soundcheck_checkedchange, _vibratecheck_checkedchange and
// _musiccheck_checkedchange; the four arrays share one index order.
String[] _events = new String[]{"SoundCheck","VibrateCheck","MusicCheck"};
String[] _texts = new String[]{"Sound","Vibration","Music"};
boolean[] _values = new boolean[]{main._soundenabled,main._vibrateenabled,main._musicenabled};
mostCurrent._activity.LoadLayout("settings",mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.ARGB(255,26,42,74));
for (int _i = 0; _i <= 2; _i++) {
_checks[_i].Initialize(mostCurrent.activityBA,_events[_i]);
_checks[_i].setText(_texts[_i]);
_checks[_i].setTextColor(Colors.White);
_checks[_i].setTextSize((float) Common.Min(310.0,main._textscale*30.0));
_checks[_i].setGravity(Gravity.CENTER_VERTICAL);
_checks[_i].setTypeface(main._apptypeface.getObject());
_checks[_i].setChecked(_values[_i]);
// Rows sit 15%, 30% and 45% from the top, each 12% tall, leaving 3% between them.
mostCurrent._activity.AddView(_checks[_i].getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent((float) (15.0+_i*15.0),mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(12.0F,mostCurrent.activityBA));
}
return "";
}
public static String  _soundcheck_checkedchange(boolean _checked) throws Exception{
// gameplay reads this flag on its next answer click; nothing else happens here.
main._soundenabled = _checked;
return "";
}
public static String  _vibratecheck_checkedchange(boolean _checked) throws Exception{
main._vibrateenabled = _checked;
return "";
}
public static String  _musiccheck_checkedchange(boolean _checked) throws Exception{
main._musicenabled = _checked;
// Checking starts playback and sets it to loop; unchecking only pauses it.
if (_checked) { 
main._backgroundmusic.Play();
main._backgroundmusic.setLooping(true);
 }else {
main._backgroundmusic.Pause();
 };
return "";
}
}
