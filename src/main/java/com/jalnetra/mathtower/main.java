/*
 * The main menu screen of a math puzzle game, running on the B4A runtime. Android lifecycle
 * callbacks build a process-wide BA once and then wait for the root layout to be measured. Only
 * then is an activity BA created and the events activity_create, activity_resume and
 * activity_pause raised, which reach the underscore-prefixed static handlers by name. Shared state
 * such as scores, sounds, flags and the level point table lives in static fields set once per
 * process by _process_globals, while _globals recreates this screen's view wrappers for each new
 * instance. A 15-button grid is dispatched by tag to settings, highscore, gameplay or the
 * leaderboard flow. Play Games sign-in, achievements and leaderboards report back through
 * clsconnection callbacks and GP_on… result events.
 */
package com.jalnetra.mathtower;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnalyticsTracker;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.oslibrary.OSLibrary;

import flm.b4a.googleplay.AchievementWrapper;
import flm.b4a.googleplay.AchievementsWrapper;
import flm.b4a.googleplay.LeaderboardScoreWrapper;
import flm.b4a.googleplay.LeaderboardsWrapper;
import flm.b4a.googleplay.ScoreSubmissionDataWrapper;
import flm.b4a.googleplay.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers use. It is set in onCreate and onResume and
	 * cleared in onPause, so code that dereferences it assumes the screen is live.
	 */
	public static main mostCurrent;
	/**
	 * True once WaitForLayout has seen a nonzero width and finished setup for the current
	 * instance; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed as
	 * the first-time flag, so sounds, analytics and score files are set up only once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals of this and the three other
     * activities run only once per process, even across new main instances.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context, created from the application context on the first onCreate. It
	 * outlives individual activity instances and is used to raise every event in this class.
	 */
	public static BA processBA;
	/**
	 * Event context bound to this instance and its layout. It stays null until afterFirstLayout,
	 * which onResume relies on to tell a create in progress from a plain resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate before setContentView: true hides the status bar, and includeTitle false
	 * removes the title bar.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it so only one main instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads its handler methods
        // from this class; later creations instead finish a leftover paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalnetra.mathtower", "com.jalnetra.mathtower.main");
			processBA.loadHtSubs(this.getClass());
	        // The display density is handed to BALayout so later dip and percentage conversions
	        // scale to this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a re-created instance from finishing itself when the weak
			// reference still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features must be requested before setContentView below; Android throws if
		// requestFeature comes after content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Leaves no activity context registered on the shared BA between this point and
        // afterFirstLayout, where the new one is attached.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag lets the poller posted next complete setup for this instance, even if
		// an earlier instance already set it.
		afterFirstLayout = false;
		// Setup is deferred because view sizes are zero until Android lays out the root; the
		// poller checks every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	// Polls until the root layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Polls that were already satisfied, or whose activity was paused (mostCurrent null),
			// stop without rescheduling.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means layout has not happened yet, so the same runnable re-posts itself
			// for another 5 ms check.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root's layout params to its measured size, so the views added later by code
			// are measured against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll can finish after a newer instance has become current; the stale instance then
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jalnetra.mathtower", "com.jalnetra.mathtower.main");
        // Stored as a weak reference so the long-lived process BA does not keep this activity from
        // being collected.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering so the views created for this instance are numbered from the
        // start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only under the shell runtime check are the SHELL and CREATE events raised and the
        // activity wrapper re-initialized for shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalnetra.mathtower.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the per-instance globals, and both before
        // activity_create, which dereferences the typeface, score lists, media players and every
        // view wrapper.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen the true value, so every later creation in
		// this process is reported as not first.
		isFirst = false;
		// If another instance became current while activity_create ran, the resume below is
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is looked up by reflection; it
        // rebuilds the menu with items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false tells Android not to show a menu when no item was ever added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is also API 11+ and called by reflection; the value 1 is MenuItem's
            // SHOW_AS_ACTION_IF_ROOM constant, used only for items flagged addToBar.
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the lowercase handler names; an item
			// with event name Settings raises settings_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching handler exists, so screens without one pay
       // no dispatch cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and the handler name is the stored
			// lowercase name plus _click.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    
 /**
  * Returns the class used as the target when starting this activity, as in the clsconnection
  * initialization inside _activity_create.
  */
 public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null until the first key event, then cached, so the handler lookup happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the Back key is consumed at once and the handler runs from a
            // posted message; runDirectly then decides whether to finish.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously; when the handler does not consume the key,
                // Android's default handling runs.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // The handler's return value decides consumption: null or true consumes the key, false
            // on Back finishes the activity, and false on any other key returns false so default
            // handling runs.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
            
        }
        
    }
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Key up follows the same rule: a null or true result consumes the key, and anything
			// else falls through to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one instead of the
		// launch intent.
		this.setIntent(intent);
        }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no activity wrapper or BA, so no pause event is
        // raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed; _activity_pause disconnects from Play Games only
        // when it is true.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks this screen as not current; ResumeMessage and
        // isAnyActivityVisible read it.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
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
        	// The resume event is posted instead of raised inline, so it runs after Android's
        	// onResume returns; the message holds only a weak reference to this instance.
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
			// The posted resume is dropped if this instance was paused again, or another became
			// current, before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results are handed to the process BA, which routes them on; super is not called.
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raising globals reaches _globals, which creates fresh view wrappers for the new
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True when any of the four activities has a non-null mostCurrent, that is, one of them was
 * created or resumed and has not been paused since.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
    vis = vis | (mostCurrent != null);
    vis = vis | (gameplay.mostCurrent != null);
    vis = vis | (highscore.mostCurrent != null);
    vis = vis | (settings.mostCurrent != null);
    return vis;
}

public Common __c = null;
public static TypefaceWrapper _apptypeface = null;
/**
 * Game mode index that _buttons_click sets from the tapped button's tag just before starting
 * gameplay.
 */
public static int _selectedgamemode = 0;
/**
 * The four score lists belong to the four score files. On the first run of a process with a
 * missing file they hold the 20 zeros that were written; otherwise they are only emptied.
 * _btnaddscore_click reads the files, not these lists.
 */
public static List _localscores = null;
public static List _studentscores = null;
public static List _brainiacscores = null;
public static List _hal9000scores = null;
/**
 * Eight rows of eleven longs, allocated in _process_globals. _activity_create fills rows 0 to 3
 * and 5 to 7 with the last entry 0; row 4 is not assigned and stays zero.
 */
public static long[][] _levelpoints = null;
public static MediaPlayerWrapper _clicksound = null;
/**
 * _buttons_click sets _selecteddifficulty and _difficultylevel from the checked radio in opposite
 * order, so each pair sums to 5; radiooption4 gives 1 and 4.
 */
public static int _selecteddifficulty = 0;
public static MediaPlayerWrapper _backgroundmusic = null;
public static Phone.PhoneVibrate _vibrator = null;
/**
 * 1 is building mode and 0 practice mode; _mode1_click and _mode2_click switch it, and
 * _activity_create starts at 1.
 */
public static int _buildingmode = 0;
public static long _devicewidth = 0L;
public static Phone _phone = null;
public static OSLibrary _oslibrary = null;
/**
 * Text size factor derived from screen height in _process_globals. Every text size is its product
 * with a base size, capped at 310.
 */
public static double _textscale = 0;
public static AnalyticsTracker _analytics = null;
/**
 * The sound, vibration and music flags start true in _process_globals and gate the click sound, 10
 * ms vibrations and looping background music.
 */
public static boolean _soundenabled = false;
public static boolean _vibrateenabled = false;
public static boolean _musicenabled = false;
public static int _currentlevel = 0;
public static boolean _pendingflag = false;
public static boolean _pendingaction = false;
public static int _difficultylevel = 0;
public static boolean _verboselogging = false;
/**
 * Filled by _gp_onachievementsloaded from the loaded list. They stay empty until achievements
 * load, and are cleared again before each reload.
 */
public static String _achievementtounlock_id = "";
public static String _achievementwithsteps_id = "";
public static String _achievementwithsteps_name = "";
public static String _leaderboard_id = "";
/**
 * Ranking text rebuilt from scratch by each scores-loaded handler before it is shown in the Top 10
 * dialog.
 */
public static String _topscorestext = "";
/**
 * Request names passed to Utils.StartActivityForResult, set in _globals, which identify the
 * achievements and leaderboards screens when they return.
 */
public static String _achievements_dlg = "";
public static String _leaderboards_dlg = "";
/**
 * Fifteen grid buttons whose array index doubles as the tag that _buttons_click switches on. The
 * order of the array built in _globals fixes which action each button triggers.
 */
public ButtonWrapper[] _buttongrid = null;
public ButtonWrapper _profilebutton = null;
public ButtonWrapper _localscorebutton = null;
public ButtonWrapper _exitbutton = null;
public ButtonWrapper _padbutton3 = null;
public ButtonWrapper _padbutton4 = null;
public ButtonWrapper _globalscorebutton = null;
public ButtonWrapper _plusbutton = null;
public ButtonWrapper _minusbutton = null;
public ButtonWrapper _padbutton8 = null;
public ButtonWrapper _dividebutton = null;
public ButtonWrapper _plusminusbutton = null;
public ButtonWrapper _padbutton11 = null;
public ButtonWrapper _padbutton12 = null;
public ButtonWrapper _challengebutton = null;
public ButtonWrapper _padbutton14 = null;
public LabelWrapper _titlelabel = null;
public LabelWrapper _challengeoverlaylabel = null;
public LabelWrapper _practicemodelabel = null;
public LabelWrapper _buildingmodelabel = null;
public LabelWrapper _explanationlabel = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiooption4 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiooption3 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiooption2 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiooption1 = null;
public LabelWrapper _radiolabel4 = null;
public LabelWrapper _brainiaclabel = null;
public LabelWrapper _studentlabel = null;
public LabelWrapper _normallabel = null;
public ButtonWrapper _badgebutton = null;
public LabelWrapper _ratelabel = null;
/**
 * Play Games connection helper; _activity_create names Connection_Success and Connection_Failure
 * as its result events.
 */
public clsconnection _playconnection = null;
public Utils _gplayutils = null;
public ButtonWrapper _signinbutton = null;
public ButtonWrapper _signoutbutton = null;
public LabelWrapper _achievementsheaderlabel = null;
public LabelWrapper _placeholderlabel = null;
public ButtonWrapper _openachievementsbutton = null;
public ButtonWrapper _incrementachievementbutton = null;
public ButtonWrapper _unlockachievementbutton = null;
public ButtonWrapper _spare1button = null;
public ButtonWrapper _addscorebutton = null;
public ButtonWrapper _displaytop10button = null;
public ProgressBarWrapper _progressbar = null;
public AchievementsWrapper _achievements = null;
public LeaderboardsWrapper _leaderboards = null;
public CanvasWrapper.BitmapWrapper _playgamesbitmap = null;
public LabelWrapper _quizlabel = null;
public gameplay _gameplay = null;
public highscore _highscore = null;
public settings _settings = null;

// On the first start, copies each missing score file from the assets and fills it with 20 zero scores.
public static String  _activity_create(boolean _firsttime) throws Exception{
// The designer layout is loaded first. Everything else on this screen is added by code with sizes
// given as percentages of the activity's width and height.
mostCurrent._activity.LoadLayout("Mainlayout",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"mainbackground.jpg").getObject());
// Media, analytics and score files are prepared only on the process's first create, because the
// objects live in static fields that survive new instances.
if (_firsttime) { 
_clicksound.Initialize();
_clicksound.Load(File.getDirAssets(),"glass2.wav");
_backgroundmusic.Initialize();
_backgroundmusic.Load(File.getDirAssets(),"background2.wav");
_analytics.Initialize(processBA);
// A missing file is copied from the assets and then overwritten with exactly 20 zeros for indices
// 0 to 19, whatever the asset held. An existing file is left untouched and its list only emptied.
if (!File.Exists(File.getDirInternal(),"score.txt")) { 
File.Copy(File.getDirAssets(),"score.txt",File.getDirInternal(),"score.txt");
_localscores.Initialize();
for (int _i = 0; _i <= 19; _i++) {
_localscores.Add(0);
}
File.WriteList(File.getDirInternal(),"score.txt",_localscores);
 }else {
_localscores.Initialize();
};
if (!File.Exists(File.getDirInternal(),"scorestudent.txt")) { 
File.Copy(File.getDirAssets(),"scorestudent.txt",File.getDirInternal(),"scorestudent.txt");
_studentscores.Initialize();
for (int _i = 0; _i <= 19; _i++) {
_studentscores.Add(0);
}
File.WriteList(File.getDirInternal(),"scorestudent.txt",_studentscores);
 }else {
_studentscores.Initialize();
 };
if (!File.Exists(File.getDirInternal(),"scoresbrainiac.txt")) { 
File.Copy(File.getDirAssets(),"scoresbrainiac.txt",File.getDirInternal(),"scoresbrainiac.txt");
_brainiacscores.Initialize();
for (int _i = 0; _i <= 19; _i++) {
_brainiacscores.Add(0);
}
File.WriteList(File.getDirInternal(),"scoresbrainiac.txt",_brainiacscores);
 }else {
_brainiacscores.Initialize();
 };
if (!File.Exists(File.getDirInternal(),"scoresHAL9000.txt")) { 
File.Copy(File.getDirAssets(),"scoresHAL9000.txt",File.getDirInternal(),"scoresHAL9000.txt");
_hal9000scores.Initialize();
for (int _i = 0; _i <= 19; _i++) {
_hal9000scores.Add(0);
}
File.WriteList(File.getDirInternal(),"scoresHAL9000.txt",_hal9000scores);
 }else {
_hal9000scores.Initialize();
 };
 };
// When gameplay has flagged a return, it is relaunched straight away; the remaining setup of this
// screen still runs.
if (gameplay._returntogameplay) { 
Common.StartActivity(mostCurrent.activityBA,gameplay.getObject());
 };
// These defaults match radiooption1, which is checked further down: difficulty 4 with level 1.
_selecteddifficulty = 4;
_difficultylevel = 1;
// Eleven point values are assigned per row, with the final entry of each row set to 0.
_levelpoints[0][0] = 75L;
_levelpoints[0][1] = 150L;
_levelpoints[0][2] = 250L;
_levelpoints[0][3] = 300L;
_levelpoints[0][4] = 500L;
_levelpoints[0][5] = 600L;
_levelpoints[0][6] = 800L;
_levelpoints[0][7] = 900L;
_levelpoints[0][8] = 1350L;
_levelpoints[0][9] = 2750L;
_levelpoints[0][10] = 0L;
_levelpoints[1][0] = 75L;
_levelpoints[1][1] = 150L;
_levelpoints[1][2] = 250L;
_levelpoints[1][3] = 300L;
_levelpoints[1][4] = 500L;
_levelpoints[1][5] = 700L;
_levelpoints[1][6] = 490L;
_levelpoints[1][7] = 675L;
_levelpoints[1][8] = 1125L;
_levelpoints[1][9] = 1500L;
_levelpoints[1][10] = 0L;
_levelpoints[2][0] = 125L;
_levelpoints[2][1] = 300L;
_levelpoints[2][2] = 1000L;
_levelpoints[2][3] = 1000L;
_levelpoints[2][4] = 2500L;
_levelpoints[2][5] = 3000L;
_levelpoints[2][6] = 5000L;
_levelpoints[2][7] = 5000L;
_levelpoints[2][8] = 10000L;
_levelpoints[2][9] = 15000L;
_levelpoints[2][10] = 0L;
_levelpoints[3][0] = 75L;
_levelpoints[3][1] = 150L;
_levelpoints[3][2] = 200L;
_levelpoints[3][3] = 350L;
_levelpoints[3][4] = 500L;
_levelpoints[3][5] = 600L;
_levelpoints[3][6] = 750L;
_levelpoints[3][7] = 800L;
_levelpoints[3][8] = 1000L;
_levelpoints[3][9] = 1250L;
_levelpoints[3][10] = 0L;
_levelpoints[5][0] = 125L;
_levelpoints[5][1] = 150L;
_levelpoints[5][2] = 250L;
_levelpoints[5][3] = 225L;
_levelpoints[5][4] = 375L;
_levelpoints[5][5] = 450L;
_levelpoints[5][6] = 350L;
_levelpoints[5][7] = 400L;
_levelpoints[5][8] = 500L;
_levelpoints[5][9] = 675L;
_levelpoints[5][10] = 0L;
_levelpoints[6][0] = 250L;
_levelpoints[6][1] = 250L;
_levelpoints[6][2] = 350L;
_levelpoints[6][3] = 900L;
_levelpoints[6][4] = 1000L;
_levelpoints[6][5] = 1650L;
_levelpoints[6][6] = 3000L;
_levelpoints[6][7] = 4000L;
_levelpoints[6][8] = 5000L;
_levelpoints[6][9] = 6000L;
_levelpoints[6][10] = 0L;
_levelpoints[7][0] = 250L;
_levelpoints[7][1] = 250L;
_levelpoints[7][2] = 350L;
_levelpoints[7][3] = 900L;
_levelpoints[7][4] = 800L;
_levelpoints[7][5] = 1650L;
_levelpoints[7][6] = 3000L;
_levelpoints[7][7] = 4000L;
_levelpoints[7][8] = 5000L;
_levelpoints[7][9] = 6000L;
_levelpoints[7][10] = 0L;
{
final int limit = mostCurrent._buttongrid.length-1;
for (int _i = 0; _i <= limit; _i++) {
mostCurrent._buttongrid[_i].Initialize(mostCurrent.activityBA,"Buttons");
mostCurrent._buttongrid[_i].setColor(Colors.ARGB(0,255,255,255));
mostCurrent._buttongrid[_i].setTextColor(Colors.White);
mostCurrent._buttongrid[_i].setTextSize((float) Common.Min(310.0,_textscale*35.0));
mostCurrent._buttongrid[_i].setText(_i);
mostCurrent._buttongrid[_i].setTag(_i);
mostCurrent._buttongrid[_i].setTypeface(_apptypeface.getObject());
 }
};
// Rows are placed from the bottom up: buttons 0 to 2 at 89.5 percent height, 3 to 5 at 77, 6 to 8
// at 64.5, 9 and 10 at 52, 11 and 12 at 39.5, 13 at 27 and 14 at 14.5, each row holding fewer
// buttons.
mostCurrent._activity.AddView(mostCurrent._buttongrid[0].getObject(),Common.PerXToCurrent(11.0F,mostCurrent.activityBA),Common.PerYToCurrent(89.5F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(10.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[1].getObject(),Common.PerXToCurrent(47.0F,mostCurrent.activityBA),Common.PerYToCurrent(89.5F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(10.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[2].getObject(),Common.PerXToCurrent(84.0F,mostCurrent.activityBA),Common.PerYToCurrent(89.5F,mostCurrent.activityBA),Common.PerXToCurrent(16.13F,mostCurrent.activityBA),Common.PerYToCurrent(10.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[3].getObject(),Common.PerXToCurrent(0.0F,mostCurrent.activityBA),Common.PerYToCurrent(77.0F,mostCurrent.activityBA),Common.PerXToCurrent(17.19F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[4].getObject(),Common.PerXToCurrent(29.0F,mostCurrent.activityBA),Common.PerYToCurrent(77.0F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[5].getObject(),Common.PerXToCurrent(66.0F,mostCurrent.activityBA),Common.PerYToCurrent(77.0F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[6].getObject(),Common.PerXToCurrent(11.0F,mostCurrent.activityBA),Common.PerYToCurrent(64.5F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[7].getObject(),Common.PerXToCurrent(47.0F,mostCurrent.activityBA),Common.PerYToCurrent(64.5F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[8].getObject(),Common.PerXToCurrent(83.8F,mostCurrent.activityBA),Common.PerYToCurrent(64.5F,mostCurrent.activityBA),Common.PerXToCurrent(16.13F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[9].getObject(),Common.PerXToCurrent(29.0F,mostCurrent.activityBA),Common.PerYToCurrent(52.0F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[10].getObject(),Common.PerXToCurrent(65.6F,mostCurrent.activityBA),Common.PerYToCurrent(52.0F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[11].getObject(),Common.PerXToCurrent(47.0F,mostCurrent.activityBA),Common.PerYToCurrent(39.5F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[12].getObject(),Common.PerXToCurrent(83.8F,mostCurrent.activityBA),Common.PerYToCurrent(39.5F,mostCurrent.activityBA),Common.PerXToCurrent(16.2F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[13].getObject(),Common.PerXToCurrent(65.6F,mostCurrent.activityBA),Common.PerYToCurrent(27.0F,mostCurrent.activityBA),Common.PerXToCurrent(24.25F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._buttongrid[14].getObject(),Common.PerXToCurrent(83.8F,mostCurrent.activityBA),Common.PerYToCurrent(14.5F,mostCurrent.activityBA),Common.PerXToCurrent(16.13F,mostCurrent.activityBA),Common.PerYToCurrent(12.5F,mostCurrent.activityBA));
// The numeric text set in the loop is replaced here; word buttons use the smaller base size 20,
// and unused slots get empty text.
mostCurrent._buttongrid[0].setTextSize((float) Common.Min(310.0,_textscale*20.0));
mostCurrent._buttongrid[0].setText("PROFILE");
mostCurrent._buttongrid[1].setTextSize((float) Common.Min(310.0,_textscale*20.0));
mostCurrent._buttongrid[1].setText("LOCAL SCORE");
mostCurrent._buttongrid[2].setTextSize((float) Common.Min(310.0,_textscale*20.0));
mostCurrent._buttongrid[2].setText("EXIT");
mostCurrent._buttongrid[3].setText("");
mostCurrent._buttongrid[4].setText("");
mostCurrent._buttongrid[5].setTextSize((float) Common.Min(310.0,_textscale*20.0));
mostCurrent._buttongrid[5].setText("GLOBAL SCORE");
mostCurrent._buttongrid[6].setText("+");
mostCurrent._buttongrid[7].setText("-");
mostCurrent._buttongrid[8].setText("");
mostCurrent._buttongrid[9].setText("/");
mostCurrent._buttongrid[10].setText("+-");
mostCurrent._buttongrid[11].setText("");
mostCurrent._buttongrid[12].setText("");
mostCurrent._buttongrid[13].setTextSize((float) Common.Min(310.0,_textscale*22.0));
mostCurrent._buttongrid[13].setText("CHALL-ENGE");
mostCurrent._buttongrid[14].setText("");
// The title label spans the full width and the top 13 percent of the screen, with its text
// centered.
mostCurrent._titlelabel.Initialize(mostCurrent.activityBA,"label1");
mostCurrent._activity.AddView(mostCurrent._titlelabel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(13.0F,mostCurrent.activityBA));
mostCurrent._titlelabel.setTextColor(Colors.White);
mostCurrent._titlelabel.setTextSize((float) Common.Min(310.0,_textscale*50.0));
mostCurrent._titlelabel.setText("MATH TOWER");
mostCurrent._titlelabel.setGravity(Gravity.CENTER);
mostCurrent._titlelabel.setTypeface(_apptypeface.getObject());
mostCurrent._practicemodelabel.Initialize(mostCurrent.activityBA,"mode1");
// The practice label sits at 11 percent height and the building label just below at 18 percent.
// Building starts highlighted in green to match _buildingmode = 1 set later.
mostCurrent._activity.AddView(mostCurrent._practicemodelabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(11.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._practicemodelabel.setTextColor(Colors.LightGray);
mostCurrent._practicemodelabel.setTextSize((float) Common.Min(310.0,_textscale*25.0));
mostCurrent._practicemodelabel.setText("PRACTICE MODE");
mostCurrent._practicemodelabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._practicemodelabel.setTypeface(_apptypeface.getObject());
mostCurrent._buildingmodelabel.Initialize(mostCurrent.activityBA,"mode2");
mostCurrent._activity.AddView(mostCurrent._buildingmodelabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(18.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._buildingmodelabel.setTextColor(Colors.ARGB(221,31,159,43));
mostCurrent._buildingmodelabel.setTextSize((float) Common.Min(310.0,_textscale*25.0));
mostCurrent._buildingmodelabel.setText("BUILDING MODE");
mostCurrent._buildingmodelabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._buildingmodelabel.setTypeface(_apptypeface.getObject());
// The four radio buttons share the event prefix radiob; their transparent colors are set below.
mostCurrent._radiooption4.Initialize(mostCurrent.activityBA,"radiob");
mostCurrent._radiooption3.Initialize(mostCurrent.activityBA,"radiob");
mostCurrent._radiooption2.Initialize(mostCurrent.activityBA,"radiob");
mostCurrent._radiooption1.Initialize(mostCurrent.activityBA,"radiob");
mostCurrent._radiooption4.setTag("1");
mostCurrent._radiooption4.setTag("2");
mostCurrent._radiooption4.setTag("3");
mostCurrent._radiooption4.setTag("4");
mostCurrent._radiooption4.setColor(Colors.ARGB(0,5,5,5));
mostCurrent._radiooption3.setColor(Colors.ARGB(0,5,5,5));
mostCurrent._radiooption2.setColor(Colors.ARGB(0,5,5,5));
mostCurrent._radiooption1.setColor(Colors.ARGB(0,5,5,5));
// These labels are initialized with an empty event name and only show text beside the radios;
// radiolabel4's text is empty.
mostCurrent._radiolabel4.Initialize(mostCurrent.activityBA,"");
mostCurrent._brainiaclabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._studentlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._normallabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._radiolabel4.setText("");
mostCurrent._brainiaclabel.setText("Brainiac");
mostCurrent._studentlabel.setText("Student");
mostCurrent._normallabel.setText("Normal");
mostCurrent._radiolabel4.setTextColor(Colors.White);
mostCurrent._radiolabel4.setTextSize((float) Common.Min(310.0,_textscale*18.0));
mostCurrent._radiolabel4.setTypeface(_apptypeface.getObject());
mostCurrent._radiolabel4.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._brainiaclabel.setTextColor(Colors.White);
mostCurrent._brainiaclabel.setTextSize((float) Common.Min(310.0,_textscale*18.0));
mostCurrent._brainiaclabel.setTypeface(_apptypeface.getObject());
mostCurrent._brainiaclabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._studentlabel.setTextColor(Colors.White);
mostCurrent._studentlabel.setTextSize((float) Common.Min(310.0,_textscale*18.0));
mostCurrent._studentlabel.setTypeface(_apptypeface.getObject());
mostCurrent._studentlabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._normallabel.setTextColor(Colors.White);
mostCurrent._normallabel.setTextSize((float) Common.Min(310.0,_textscale*18.0));
mostCurrent._normallabel.setTypeface(_apptypeface.getObject());
mostCurrent._normallabel.setGravity(Gravity.CENTER_VERTICAL);
// Checking radiooption1 makes the default difficulty Normal, which _buttons_click reads on every
// tap.
mostCurrent._radiooption1.setChecked(true);
// Radios form a column starting at the building label's bottom edge, 5 percent of height apart.
// With its top at 18 percent and height 10 percent they sit at 28, 33, 38 and 43 percent. Both
// sides use PerY, so each stays square.
mostCurrent._activity.AddView(mostCurrent._radiooption4.getObject(),mostCurrent._buildingmodelabel.getLeft(),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight(),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._radiooption3.getObject(),mostCurrent._buildingmodelabel.getLeft(),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()+Common.PerYToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._radiooption2.getObject(),mostCurrent._buildingmodelabel.getLeft(),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()+Common.PerYToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._radiooption1.getObject(),mostCurrent._buildingmodelabel.getLeft(),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()+Common.PerYToCurrent(15.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
// Each text label starts 4 percent of width to the right of the radio column and lines up with its
// radio: blank, Brainiac, Student, Normal from top to bottom.
mostCurrent._activity.AddView(mostCurrent._radiolabel4.getObject(),mostCurrent._buildingmodelabel.getLeft()+mostCurrent._radiooption4.getWidth()+Common.PerXToCurrent(4.0F,mostCurrent.activityBA),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight(),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._brainiaclabel.getObject(),mostCurrent._buildingmodelabel.getLeft()+mostCurrent._radiooption4.getWidth()+Common.PerXToCurrent(4.0F,mostCurrent.activityBA),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()+Common.PerYToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._studentlabel.getObject(),mostCurrent._buildingmodelabel.getLeft()+mostCurrent._radiooption4.getWidth()+Common.PerXToCurrent(4.0F,mostCurrent.activityBA),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()+Common.PerYToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._normallabel.getObject(),mostCurrent._buildingmodelabel.getLeft()+mostCurrent._radiooption4.getWidth()+Common.PerXToCurrent(4.0F,mostCurrent.activityBA),mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()+Common.PerYToCurrent(15.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_buildingmode = 1;
// The challenge overlay is a dark, mostly opaque label (alpha 200) that starts hidden. Its event
// prefix label2 lets a tap on it run _label2_click, which hides it again.
mostCurrent._challengeoverlaylabel.Initialize(mostCurrent.activityBA,"label2");
mostCurrent._challengeoverlaylabel.setColor(Colors.ARGB(200,0,0,0));
mostCurrent._challengeoverlaylabel.setTextColor(Colors.White);
mostCurrent._challengeoverlaylabel.setText("CHALLENGE LEVEL(S) COMING VERY SOON!");
mostCurrent._challengeoverlaylabel.setVisible(false);
mostCurrent._challengeoverlaylabel.SendToBack();
mostCurrent._challengeoverlaylabel.setGravity(Gravity.CENTER);
mostCurrent._challengeoverlaylabel.setTextSize((float) Common.Min(310.0,_textscale*50.0));
mostCurrent._challengeoverlaylabel.setTypeface(_apptypeface.getObject());
// The explanation overlay follows the same pattern: _quiz_click shows it, and a tap on it runs
// _explanation_click to hide it.
mostCurrent._explanationlabel.Initialize(mostCurrent.activityBA,"explanation");
mostCurrent._explanationlabel.setColor(Colors.ARGB(200,0,0,0));
mostCurrent._explanationlabel.setTextColor(Colors.White);
mostCurrent._explanationlabel.setText("Your task is to build the highest tower(s) in the world!\n\nSolve the puzzles under each of the categories to collect experience points (equal the correct answer) and increase your levels\n\nAchieving new levels will earn you new building bricks for your towers\n\nBuilding mode defines the amount of time to solve the puzzles");
mostCurrent._explanationlabel.setVisible(false);
mostCurrent._explanationlabel.SendToBack();
mostCurrent._explanationlabel.setGravity(Gravity.CENTER);
mostCurrent._explanationlabel.setTextSize((float) Common.Min(310.0,_textscale*28.0));
mostCurrent._explanationlabel.setTypeface(_apptypeface.getObject());
_currentlevel = 1;
mostCurrent._ratelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._ratelabel.setText("Rate");
mostCurrent._ratelabel.setTextColor(Colors.White);
mostCurrent._ratelabel.setTextSize((float) Common.Min(310.0,_textscale*12.0));
mostCurrent._ratelabel.setGravity(Gravity.CENTER);
mostCurrent._ratelabel.setTypeface(_apptypeface.getObject());
// The badge's event prefix routes taps to _badge_click. Its height is given with PerX, so it stays
// square at 10 percent of the width.
mostCurrent._badgebutton.Initialize(mostCurrent.activityBA,"badge");
mostCurrent._badgebutton.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"googleplay.png").getObject());
mostCurrent._activity.AddView(mostCurrent._badgebutton.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(79.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._badgebutton.setVisible(true);
// The Rate caption is placed so its top is 3 percent of the height above the badge's bottom edge.
mostCurrent._activity.AddView(mostCurrent._ratelabel.getObject(),Common.PerXToCurrent(0.0F,mostCurrent.activityBA),mostCurrent._badgebutton.getTop()+mostCurrent._badgebutton.getHeight()-Common.PerYToCurrent(3.0F,mostCurrent.activityBA),Common.PerXToCurrent(16.13F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
// Both overlays cover 90 percent of the width and the full height. They are added after the other
// views and raised with BringToFront when shown.
mostCurrent._activity.AddView(mostCurrent._challengeoverlaylabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._explanationlabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._playgamesbitmap = Common.LoadBitmap(File.getDirAssets(),"playgames.png");
// Verbose logging is switched on just before the connection is set up, and the last argument of
// _initialize passes it on.
_verboselogging = true;
mostCurrent._playconnection._initialize(mostCurrent.activityBA,true,main.getObject(),"Connection_Success","Connection_Failure",true,_verboselogging);
// The sign-in button carries the Play Games image and is the only Play control placed on screen.
// The others below get event names and text that route taps to their _btn… handlers.
mostCurrent._signinbutton.Initialize(mostCurrent.activityBA,"btnSignIn");
mostCurrent._signinbutton.SetBackgroundImage(mostCurrent._playgamesbitmap.getObject());
mostCurrent._signinbutton.setGravity(Gravity.FILL);
mostCurrent._activity.AddView(mostCurrent._signinbutton.getObject(),Common.PerXToCurrent(34.0F,mostCurrent.activityBA),Common.PerYToCurrent(80.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._signoutbutton.Initialize(mostCurrent.activityBA,"btnSignOut");
mostCurrent._signoutbutton.setText("Sign out");
mostCurrent._achievementsheaderlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._achievementsheaderlabel.setText("---- Achievements ---------");
mostCurrent._openachievementsbutton.Initialize(mostCurrent.activityBA,"btnOpenAchievementsDlg");
mostCurrent._openachievementsbutton.setText("Dialog");
mostCurrent._incrementachievementbutton.Initialize(mostCurrent.activityBA,"btnIncrementAchievement");
mostCurrent._incrementachievementbutton.setText("Increment");
mostCurrent._unlockachievementbutton.Initialize(mostCurrent.activityBA,"btnUnlockAchievement");
mostCurrent._unlockachievementbutton.setText("Unlock");
mostCurrent._addscorebutton.Initialize(mostCurrent.activityBA,"btnAddScore");
mostCurrent._addscorebutton.setText("Add score");
mostCurrent._displaytop10button.Initialize(mostCurrent.activityBA,"btnDisplayTop10");
mostCurrent._displaytop10button.setText("Top 10");
mostCurrent._progressbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._progressbar.setIndeterminate(true);
mostCurrent._progressbar.setVisible(false);
// The spinner is centered: a 60 dip square offset by 30 dip from the screen's midpoint. Each
// GP_on… handler hides it again.
mostCurrent._activity.AddView(mostCurrent._progressbar.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-Common.DipToCurrent(30),Common.PerYToCurrent(50.0F,mostCurrent.activityBA)-Common.DipToCurrent(30),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._quizlabel.Initialize(mostCurrent.activityBA,"Quiz");
mostCurrent._quizlabel.setTextColor(Colors.White);
mostCurrent._quizlabel.setTextSize((float) Common.Min(310.0,_textscale*45.0));
mostCurrent._quizlabel.setText("?");
mostCurrent._quizlabel.setGravity(Gravity.LEFT);
mostCurrent._quizlabel.setTypeface(_apptypeface.getObject());
// The quiz mark sits 8 percent of width right of the practice label. Its y is (building bottom
// minus practice height) divided by 5, plus practice top, minus 1 percent: (28 - 10) / 5 + 11 - 1
// = 13.6 percent of the height.
mostCurrent._activity.AddView(mostCurrent._quizlabel.getObject(),mostCurrent._practicemodelabel.getLeft()+mostCurrent._practicemodelabel.getWidth()+Common.PerXToCurrent(8.0F,mostCurrent.activityBA),(int) ((mostCurrent._buildingmodelabel.getTop()+mostCurrent._buildingmodelabel.getHeight()-mostCurrent._practicemodelabel.getHeight())/5.0+mostCurrent._practicemodelabel.getTop()-Common.PerYToCurrent(1.0F,mostCurrent.activityBA)),Common.PerYToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._quizlabel.setVisible(true);
mostCurrent._quizlabel.BringToFront();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The Play Games connection is dropped only when the user is leaving, not on a rotation or a
// switch to another screen; music is paused in every case.
if (_userclosed) { 
mostCurrent._playconnection._disconnect();};
_backgroundmusic.Pause();
return "";
}
public static String  _activity_resume() throws Exception{
// Each resume rechecks the connection and refreshes the sign-in buttons. Looping music restarts
// only while music is enabled.
mostCurrent._playconnection._checkconnection();
_update_ui();
_analytics.SendScreenView("main activity");
if (_musicenabled) { 
_backgroundmusic.Play();
_backgroundmusic.setLooping(true);
 };
return "";
}
public static String  _badge_click() throws Exception{
IntentWrapper _intent1 = null;
_intent1 = new IntentWrapper();
// Opens this app's store page with a standard VIEW intent.
_intent1.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=com.jalnetra.mathtower");
Common.StartActivity(mostCurrent.activityBA,_intent1.getObject());
return "";
}
// Submits the summed score of each score file to the leaderboard.
public static String  _btnaddscore_click() throws Exception{
// Each file is read back and entries 0 to 19 are summed, so every file must hold at least 20
// entries. A file with 10 and 20 followed by zeros submits 30. Each of the four submissions raises
// GP_onScoreSubmitted, which hides the spinner.
List _readin = null;
double _total = 0;
mostCurrent._progressbar.setVisible(true);
_readin = File.ReadList(File.getDirInternal(),"score.txt");
_total = 0;
for (int _i = 0; _i <= 19; _i++) {
_total = _total+BA.ObjectToNumber(_readin.Get(_i));
}
mostCurrent._leaderboards.SubmitScoreImmediate("",(long) (_total)).SetResultEvent(processBA,"GP_onScoreSubmitted");
_readin = File.ReadList(File.getDirInternal(),"scorestudent.txt");
_total = 0;
for (int _i = 0; _i <= 19; _i++) {
_total = _total+BA.ObjectToNumber(_readin.Get(_i));
}
mostCurrent._leaderboards.SubmitScoreImmediate("",(long) (_total)).SetResultEvent(processBA,"GP_onScoreSubmitted");
_readin = File.ReadList(File.getDirInternal(),"scoresbrainiac.txt");
_total = 0;
for (int _i = 0; _i <= 19; _i++) {
_total = _total+BA.ObjectToNumber(_readin.Get(_i));
}
mostCurrent._leaderboards.SubmitScoreImmediate("",(long) (_total)).SetResultEvent(processBA,"GP_onScoreSubmitted");
_readin = File.ReadList(File.getDirInternal(),"scoresHAL9000.txt");
_total = 0;
for (int _i = 0; _i <= 19; _i++) {
_total = _total+BA.ObjectToNumber(_readin.Get(_i));
}
mostCurrent._leaderboards.SubmitScoreImmediate("",(long) (_total)).SetResultEvent(processBA,"GP_onScoreSubmitted");
return "";
}
public static String  _btndisplaytop10_click() throws Exception{
mostCurrent._progressbar.setVisible(true);
// Loading top scores starts a chain: GP_onScoresLoaded requests more scores from the returned
// buffer, and GP_onMoreScoresLoaded shows the final text.
mostCurrent._leaderboards.LoadTopScores(_leaderboard_id,ScoreSubmissionDataWrapper.TIME_SPAN_ALL_TIME,1,5).SetResultEvent(processBA,"GP_onScoresLoaded");
return "";
}
public static String  _btnincrementachievement_click() throws Exception{
mostCurrent._progressbar.setVisible(true);
// Adds one step to the incremental achievement found by the last load; its result handler reloads
// the achievement list.
mostCurrent._achievements.IncrementImmediate(_achievementwithsteps_id,1).SetResultEvent(processBA,"GP_onAchievementIncremented");
return "";
}
public static String  _btnopenachievementsdlg_click() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.setObject(mostCurrent._achievements.GetAchievementsIntent());
// Opens the Play achievements screen; its result returns under the request name set in
// _achievements_dlg.
Utils.StartActivityForResult(processBA,_i.getObject(),_achievements_dlg);
return "";
}
public static String  _btnopenleaderboardsdlg_click() throws Exception{
// Reached from grid button 5. When signed in, it submits the summed scores, and a successful
// submission then opens the leaderboards screen; otherwise a sign-in prompt shows the Play image.
if (mostCurrent._playconnection._issignedin()) { 
_btnaddscore_click();
 }else {
Common.Msgbox2("Log in first by the Play icon","Log in required","","","",mostCurrent._playgamesbitmap.getObject(),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnsignin_click() throws Exception{
// The screen is kept on while sign-in runs, and _btnsignout_click clears the flag again.
_setkeepscreenon(true);
mostCurrent._playconnection._connectorreconnect();
return "";
}
public static String  _btnsignout_click() throws Exception{
mostCurrent._playconnection._signout();
_setkeepscreenon(false);
return "";
}
public static String  _btnunlockachievement_click() throws Exception{
mostCurrent._progressbar.setVisible(true);
mostCurrent._achievements.UnlockImmediate(_achievementtounlock_id).SetResultEvent(processBA,"GP_onAchievementUnlocked");
return "";
}
public static String  _buttons_click() throws Exception{
ButtonWrapper _ui = null;
int _buttontag = 0;
_ui = new ButtonWrapper();
// Every grid tap vibrates for 10 ms when vibration is enabled, before anything else happens.
if (_vibrateenabled) { 
Phone.PhoneVibrate.Vibrate(processBA,10L);};
_ui.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// The sender's tag is the button's index in _buttongrid, set in _activity_create.
_buttontag = (int)(BA.ObjectToNumber(_ui.getTag()));
// Difficulty is taken from whichever radio is checked, whether or not practice mode hides them. If
// none is checked, the previous values remain.
if (mostCurrent._radiooption4.getChecked()) { 
_selecteddifficulty = 1;
_difficultylevel = 4;};
if (mostCurrent._radiooption3.getChecked()) { 
_selecteddifficulty = 2;
_difficultylevel = 3;};
if (mostCurrent._radiooption2.getChecked()) { 
_selecteddifficulty = 3;
_difficultylevel = 2;};
if (mostCurrent._radiooption1.getChecked()) { 
_selecteddifficulty = 4;
_difficultylevel = 1;};
// Tags 0 to 2 open settings, open highscore or finish this screen, tag 5 runs the leaderboard
// flow, and tag 13 shows the challenge overlay. Tags 3, 4 and 14 fall to default and do nothing.
switch (_buttontag) {
case 0: {
Common.StartActivity(mostCurrent.activityBA,settings.getObject());
 break; }
case 1: {
_backgroundmusic.Pause();
Common.StartActivity(mostCurrent.activityBA,highscore.getObject());
 break; }
case 2: {
_backgroundmusic.Pause();
mostCurrent._activity.Finish();
 break; }
case 5: {
_btnopenleaderboardsdlg_click();
 break; }
case 6:
case 7:
case 8:
case 9:
case 10:
case 11:
case 12: {
_backgroundmusic.Pause();
if (_soundenabled) { 
_clicksound.Play();};
// Operation buttons map to game mode numbers that are not in tag order: tags 6 to 9 give 4 to 7,
// tag 10 gives 9, tag 11 gives 11 and tag 12 gives 10.
switch (_buttontag) {
case 6:
_selectedgamemode = 4;
break;
case 7:
_selectedgamemode = 5;
break;
case 8:
_selectedgamemode = 6;
break;
case 9:
_selectedgamemode = 7;
break;
case 10:
_selectedgamemode = 9;
break;
case 11:
_selectedgamemode = 11;
break;
case 12:
_selectedgamemode = 10;
break;
default:
break;
}
Common.StartActivity(mostCurrent.activityBA,gameplay.getObject());
 break; }
case 13: {
mostCurrent._challengeoverlaylabel.BringToFront();
mostCurrent._challengeoverlaylabel.setVisible(true);
 break; }
default:
 break;
}
;
return "";
}
public static String  _connection_failure(clsconnection._typerror _error) throws Exception{
// A missing network gets its own message. Any other error shows its message, error and code,
// except a cancelled sign-in, which only logs and refreshes the buttons.
if (_error.Error==mostCurrent._playconnection._error_no_network) { 
Common.Msgbox("You are not connected to a data network. Please enable your wifi or mobile connection.","No data network",mostCurrent.activityBA);
 }else 
{ 
if (_error.Error==mostCurrent._playconnection._error_signin_failed) { 
// RESULT_CANCELED means the user cancelled the sign-in dialog.
if (_error.Code==Utils.ACTIVITY_RESULT_CANCELED) { 
Common.LogColor("Connection_Failure: the sign-in dialog has been cancelled by the user.",Colors.Red);
_update_ui();
return "";
 };
 };
Common.Msgbox(_error.Msg+"\nError="+BA.NumberToString(_error.Error)+" Code="+BA.NumberToString(_error.Code),"Error",mostCurrent.activityBA);
 };
_update_ui();
return "";
}
public static String  _connection_success(byte _result) throws Exception{
// Only the sign-in result starts loading achievements and leaderboard metadata. Other success
// results just refresh the sign-in buttons.
if (_result==mostCurrent._playconnection._success_signin) { 
mostCurrent._achievements.Initialize();
mostCurrent._leaderboards.Initialize();
mostCurrent._progressbar.setVisible(true);
mostCurrent._achievements.Load(false).SetResultEvent(processBA,"GP_onAchievementsLoaded");
mostCurrent._progressbar.setVisible(true);
mostCurrent._leaderboards.LoadLeaderboardMetadata(false).SetResultEvent(processBA,"GP_onLeaderboardsLoaded");
 };
_update_ui();
return "";
}
public static String  _explanation_click() throws Exception{
mostCurrent._explanationlabel.setVisible(false);
mostCurrent._explanationlabel.SendToBack();
return "";
}
public static void initializeProcessGlobals() {
    // Checked exceptions from the four process-global routines are wrapped in RuntimeException.
    // The flag is set first, so a failed run is not retried.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            gameplay._process_globals();
            highscore._process_globals();
            settings._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _globals() throws Exception{
// The empty array is replaced below by the 15 wrappers. Their order in that array fixes every
// button's tag and therefore its action in _buttons_click.
mostCurrent._buttongrid = new ButtonWrapper[0];
{
int d0 = mostCurrent._buttongrid.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._buttongrid[i0] = new ButtonWrapper();
}
}
;
mostCurrent._profilebutton = new ButtonWrapper();
mostCurrent._localscorebutton = new ButtonWrapper();
mostCurrent._exitbutton = new ButtonWrapper();
mostCurrent._padbutton3 = new ButtonWrapper();
mostCurrent._padbutton4 = new ButtonWrapper();
mostCurrent._globalscorebutton = new ButtonWrapper();
mostCurrent._plusbutton = new ButtonWrapper();
mostCurrent._minusbutton = new ButtonWrapper();
mostCurrent._padbutton8 = new ButtonWrapper();
mostCurrent._dividebutton = new ButtonWrapper();
mostCurrent._plusminusbutton = new ButtonWrapper();
mostCurrent._padbutton11 = new ButtonWrapper();
mostCurrent._padbutton12 = new ButtonWrapper();
mostCurrent._challengebutton = new ButtonWrapper();
mostCurrent._padbutton14 = new ButtonWrapper();
mostCurrent._buttongrid = new ButtonWrapper[]{mostCurrent._profilebutton,mostCurrent._localscorebutton,mostCurrent._exitbutton,mostCurrent._padbutton3,mostCurrent._padbutton4,mostCurrent._globalscorebutton,mostCurrent._plusbutton,mostCurrent._minusbutton,mostCurrent._padbutton8,mostCurrent._dividebutton,mostCurrent._plusminusbutton,mostCurrent._padbutton11,mostCurrent._padbutton12,mostCurrent._challengebutton,mostCurrent._padbutton14};
mostCurrent._titlelabel = new LabelWrapper();
mostCurrent._challengeoverlaylabel = new LabelWrapper();
mostCurrent._practicemodelabel = new LabelWrapper();
mostCurrent._buildingmodelabel = new LabelWrapper();
mostCurrent._explanationlabel = new LabelWrapper();
mostCurrent._radiooption4 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiooption3 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiooption2 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiooption1 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiolabel4 = new LabelWrapper();
mostCurrent._brainiaclabel = new LabelWrapper();
mostCurrent._studentlabel = new LabelWrapper();
mostCurrent._normallabel = new LabelWrapper();
mostCurrent._badgebutton = new ButtonWrapper();
mostCurrent._ratelabel = new LabelWrapper();
mostCurrent._playconnection = new clsconnection();
mostCurrent._gplayutils = new Utils();
mostCurrent._signinbutton = new ButtonWrapper();
mostCurrent._signoutbutton = new ButtonWrapper();
mostCurrent._achievementsheaderlabel = new LabelWrapper();
mostCurrent._placeholderlabel = new LabelWrapper();
mostCurrent._openachievementsbutton = new ButtonWrapper();
mostCurrent._incrementachievementbutton = new ButtonWrapper();
mostCurrent._unlockachievementbutton = new ButtonWrapper();
mostCurrent._spare1button = new ButtonWrapper();
mostCurrent._addscorebutton = new ButtonWrapper();
mostCurrent._displaytop10button = new ButtonWrapper();
mostCurrent._progressbar = new ProgressBarWrapper();
mostCurrent._achievements = new AchievementsWrapper();
// Achievement and leaderboard ids are reset to empty for each new instance until achievements are
// loaded again.
_achievementtounlock_id = "";
_achievementwithsteps_id = "";
_achievementwithsteps_name = "";
mostCurrent._leaderboards = new LeaderboardsWrapper();
_leaderboard_id = "";
_topscorestext = "";
_achievements_dlg = "Achievements";
_leaderboards_dlg = "Leaderboards";
mostCurrent._playgamesbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._quizlabel = new LabelWrapper();
return "";
}
public static String  _gp_onachievementincremented(Map _result) throws Exception{
int _statuscode = 0;
mostCurrent._progressbar.setVisible(false);
_statuscode = (int)(BA.ObjectToNumber(_result.Get("StatusCode")));
// A StatusCode of 0 is treated as success; any other value is shown in an error box.
if (_statuscode!=0) { 
Common.Msgbox("IncrementImmediate: Error="+BA.NumberToString(_statuscode),"Error",mostCurrent.activityBA);
 }else {
// After a successful step the list is reloaded, so the step achievement id is chosen again from
// fresh progress.
Common.ToastMessageShow(_achievementwithsteps_name+": +1 step",false);
mostCurrent._progressbar.setVisible(true);
mostCurrent._achievements.Load(false).SetResultEvent(processBA,"GP_onAchievementsLoaded");
 };
return "";
}
public static String  _gp_onachievementsloaded(Map _result) throws Exception{
AchievementWrapper[] _achievementslist = null;
int _statuscode = 0;
mostCurrent._progressbar.setVisible(false);
_statuscode = (int)(BA.ObjectToNumber(_result.Get("StatusCode")));
if (_statuscode!=0) { 
Common.Msgbox("Load: Error="+BA.NumberToString(_statuscode),"Error",mostCurrent.activityBA);
return "";
 };
_achievementslist = (AchievementWrapper[])(_result.Get("Achievements"));
// Both ids are cleared before scanning, so an achievement that is no longer available stops being
// targeted. When several match, the last one in the list wins: with unlockable A and then B, B's
// id is kept.
_achievementtounlock_id = "";
_achievementwithsteps_id = "";
{
final int limit9 = _achievementslist.length-1;
for (int _i = 0;_i <= limit9 ;_i++) {
if (_verboselogging) { 
Common.Log("Achievement \""+_achievementslist[_i].getName()+"\": "+BA.NumberToString(_achievementslist[_i].getType())+" "+_achievementslist[_i].getDescription());};
// Type 0 with state 2: a standard achievement that can still be unlocked.
if (_achievementslist[_i].getType()==0 && _achievementslist[_i].getState()==2) { 
_achievementtounlock_id = _achievementslist[_i].getAchievementId();
// continue skips the step test for an achievement already chosen as the one to unlock.
continue;
 };
// Type 1: an incremental achievement that is not yet complete.
if (_achievementslist[_i].getType()==1 && _achievementslist[_i].getCurrentSteps()<_achievementslist[_i].getTotalSteps()) { 
_achievementwithsteps_id = _achievementslist[_i].getAchievementId();
_achievementwithsteps_name = _achievementslist[_i].getName();
 };
 }
};
_update_ui();
return "";
}
public static String  _gp_onachievementunlocked(Map _result) throws Exception{
int _statuscode = 0;
mostCurrent._progressbar.setVisible(false);
_statuscode = (int)(BA.ObjectToNumber(_result.Get("StatusCode")));
if (_statuscode!=0) { 
Common.Msgbox("UnlockImmediate: Error="+BA.NumberToString(_statuscode),"Error",mostCurrent.activityBA);
 }else {
// A successful unlock reloads achievements so the next unlockable one can be picked.
mostCurrent._progressbar.setVisible(true);
mostCurrent._achievements.Load(false).SetResultEvent(processBA,"GP_onAchievementsLoaded");
 };
return "";
}
public static String  _gp_onmorescoresloaded(Map _result) throws Exception{
LeaderboardScoreWrapper[] _scoreslist = null;
LeaderboardScoreWrapper _s = null;
int _statuscode = 0;
mostCurrent._progressbar.setVisible(false);
_statuscode = (int)(BA.ObjectToNumber(_result.Get("StatusCode")));
if (_statuscode!=0) { 
Common.Msgbox("LoadMoreScores: Error="+BA.NumberToString(_statuscode),"Error",mostCurrent.activityBA);
return "";
 };
_scoreslist = (LeaderboardScoreWrapper[])(_result.Get("Scores"));
_topscorestext = "";
{
final int limit9 = _scoreslist.length-1;
for (int _i = 0;_i <= limit9 ;_i++) {
_s = _scoreslist[_i];
// Each line reads rank, a dot, the score, an underscore and the holder's name, with newlines only
// between lines.
if (_i>0) { 
_topscorestext = _topscorestext+"\n";};
_topscorestext = _topscorestext+_s.getDisplayRank()+". "+_s.getDisplayScore()+" _ "+_s.getScoreHolderDisplayName();
 }
};
// This dialog is the end of the top-scores chain started by _btndisplaytop10_click.
Common.Msgbox(_topscorestext,"Top 10",mostCurrent.activityBA);
return "";
}
public static String  _gp_onscoresloaded(Map _result) throws Exception{
LeaderboardScoreWrapper[] _scoreslist = null;
LeaderboardScoreWrapper _s = null;
int _statuscode = 0;
mostCurrent._progressbar.setVisible(false);
_statuscode = (int)(BA.ObjectToNumber(_result.Get("StatusCode")));
if (_statuscode!=0) { 
Common.Msgbox("LoadTopScores: Error="+BA.NumberToString(_statuscode),"Error",mostCurrent.activityBA);
return "";
 };
_scoreslist = (LeaderboardScoreWrapper[])(_result.Get("Scores"));
_topscorestext = "";
{
final int limit10 = _scoreslist.length-1;
for (int _i = 0;_i <= limit10 ;_i++) {
_s = _scoreslist[_i];
if (_i>0) { 
_topscorestext = _topscorestext+"\n";};
// This first page of text is built but not shown. The more-scores handler rebuilds _topscorestext
// from scratch before displaying it.
_topscorestext = _topscorestext+_s.getDisplayRank()+". "+_s.getDisplayScore()+" _ "+_s.getScoreHolderDisplayName();
 }
};
// The score buffer returned by the first load is passed back to fetch more scores, ending in
// GP_onMoreScoresLoaded.
mostCurrent._leaderboards.LoadMoreScores(_result.Get("ScoreBuffer"),5,0).SetResultEvent(processBA,"GP_onMoreScoresLoaded");
return "";
}
public static String  _gp_onscoresubmitted(Map _result) throws Exception{
int _statuscode = 0;
IntentWrapper _i = null;
try {
mostCurrent._progressbar.setVisible(false);
_statuscode = (int)(BA.ObjectToNumber(_result.Get("StatusCode")));
if (_statuscode!=0) { 
Common.Msgbox("SubmitScoreImmediate: Error="+BA.NumberToString(_statuscode),"Error",mostCurrent.activityBA);
 }else {
if (((ScoreSubmissionDataWrapper) _result.Get("ScoreData")).IsNewBest(ScoreSubmissionDataWrapper.TIME_SPAN_ALL_TIME)) { }
// On success the screen listing all leaderboards opens. Because _btnaddscore_click submits four
// scores, this can run up to four times per tap.
_i = new IntentWrapper();
_i.setObject(mostCurrent._leaderboards.GetAllLeaderboardsIntent());
Utils.StartActivityForResult(processBA,_i.getObject(),_leaderboards_dlg);
 };
 } 
       catch (Exception e27) {
			// Exceptions are stored on the process BA instead of being thrown out of the event
			// handler.
			processBA.setLastException(e27);
}
return "";
}
public static String  _gpc_onactivityresult(String _activityname,int _resultcode,Object _data) throws Exception{
// Every result from a Play Games screen is logged in blue while verbose logging is on.
if (_verboselogging) { 
Common.LogColor("GPC_onActivityResult: "+_activityname+" "+BA.NumberToString(_resultcode)+" "+BA.ObjectToString(_data),Colors.Blue);};
// A games screen returns RESULT_RECONNECT_REQUIRED when the connection must be made again.
if (_resultcode==Utils.ACTIVITY_RESULT_RECONNECT_REQUIRED) { 
// Disconnecting and refreshing the buttons lets the user sign in again with the sign-in button.
mostCurrent._playconnection._googleplayconnection.Disconnect(false);
_update_ui();
 };
return "";
}
// Sets or clears the window's FLAG_KEEP_SCREEN_ON.
public static String  _setkeepscreenon(boolean _keepon) throws Exception{
Reflection _r = null;
_r = new Reflection();
// Reflection takes the current activity from processBA and then its Window, so this works from a
// static handler; the flag is passed as a string with the type name java.lang.int.
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getWindow");
if (_keepon) { 
_r.RunMethod2("addFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 };
return "";
}
public static String  _label2_click() throws Exception{
mostCurrent._challengeoverlaylabel.setVisible(false);
mostCurrent._challengeoverlaylabel.SendToBack();
return "";
}
public static String  _mode1_click() throws Exception{
if (_vibrateenabled) { 
Phone.PhoneVibrate.Vibrate(processBA,10L);};
// Practice mode hides the difficulty column, but the radios keep their checked state, which
// _buttons_click still reads.
mostCurrent._practicemodelabel.setTextColor(Colors.ARGB(221,31,159,43));
mostCurrent._buildingmodelabel.setTextColor(Colors.LightGray);
_buildingmode = 0;
mostCurrent._radiooption4.setVisible(false);
mostCurrent._radiooption3.setVisible(false);
mostCurrent._radiooption2.setVisible(false);
mostCurrent._radiooption1.setVisible(false);
mostCurrent._radiolabel4.setVisible(false);
mostCurrent._brainiaclabel.setVisible(false);
mostCurrent._studentlabel.setVisible(false);
mostCurrent._normallabel.setVisible(false);
return "";
}
public static String  _mode2_click() throws Exception{
if (_vibrateenabled) { 
Phone.PhoneVibrate.Vibrate(processBA,10L);};
mostCurrent._buildingmodelabel.setTextColor(Colors.ARGB(221,31,159,43));
mostCurrent._practicemodelabel.setTextColor(Colors.LightGray);
// Building mode shows the difficulty radios and labels again and highlights its own label in
// green.
_buildingmode = 1;
mostCurrent._radiooption4.setVisible(true);
mostCurrent._radiooption3.setVisible(true);
mostCurrent._radiooption2.setVisible(true);
mostCurrent._radiooption1.setVisible(true);
mostCurrent._radiolabel4.setVisible(true);
mostCurrent._brainiaclabel.setVisible(true);
mostCurrent._studentlabel.setVisible(true);
mostCurrent._normallabel.setVisible(true);
return "";
}
public static String  _process_globals() throws Exception{
_apptypeface = new TypefaceWrapper();
_apptypeface.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{},
        387535)));
_selectedgamemode = 0;
_localscores = new List();
_studentscores = new List();
_brainiacscores = new List();
_hal9000scores = new List();
// Allocates the eight rows of eleven zeroed longs that _activity_create fills.
_levelpoints = new long[8][];
{
int d0 = _levelpoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_levelpoints[i0] = new long[11];
}
}
;
_clicksound = new MediaPlayerWrapper();
_selecteddifficulty = 0;
_backgroundmusic = new MediaPlayerWrapper();
_vibrator = new Phone.PhoneVibrate();
_buildingmode = 1;
// Depends on mostCurrent.activityBA, which exists here because initializeProcessGlobals runs from
// afterFirstLayout.
_devicewidth = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
_phone = new Phone();
_oslibrary = new OSLibrary();
// Screen height in inches divided by 4.1, used to scale text sizes.
_textscale = (double) Common.PerYToCurrent(100.0F,mostCurrent.activityBA)/(_oslibrary.density()*160.0F)/4.1;
_analytics = new AnalyticsTracker();
_soundenabled = true;
_vibrateenabled = true;
_musicenabled = true;
_currentlevel = 0;
_pendingflag = false;
_pendingaction = false;
_difficultylevel = 0;
_verboselogging = false;
return "";
}
public static String  _quiz_click() throws Exception{
mostCurrent._explanationlabel.BringToFront();
mostCurrent._explanationlabel.setVisible(true);
return "";
}
public static String  _update_ui() throws Exception{
// The sign-in button is enabled only while signed out, and sign-out only while signed in, so
// exactly one of them is enabled at a time.
mostCurrent._signinbutton.setEnabled(Common.Not(mostCurrent._playconnection._issignedin()));
mostCurrent._signoutbutton.setEnabled(mostCurrent._playconnection._issignedin());
return "";
}
}
