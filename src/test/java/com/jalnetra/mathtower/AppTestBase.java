package com.jalnetra.mathtower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.android.gms.common.api.PlayServer;

/** Starts each test as a new process would: the modules' static state is set back first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Before
	public void newProcess() throws Exception {
		// Static fields outlive a test in the same JVM, so without this the next test would
		// inherit the last activity and the first-run flags.
		for (Class<?> module : new Class<?>[] {main.class, gameplay.class, highscore.class, settings.class}) {
			set(module, "isFirst", true);
			set(module, "mostCurrent", null);
			set(module, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
		// Gives every media source a 1000 ms duration and no preparation delay, so the music and
		// click-sound players can prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clears the Play server state so each test defines its own achievements, players and
		// scores.
		PlayServer.reset();
	}

	private static void set(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs what the main looper has due within the given time. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts an activity module and waits for its layout, as the runtime does. */
	static <T extends Activity> ActivityController<T> start(Class<T> module, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(module, intent).setup();
		// The 50 ms lets posted work such as layout run before the test reads the views.
		idle(50);
		return controller;
	}

	static main startMain() {
		return start(main.class, null).get();
	}

	/** Starts the activity that the given one started last. */
	static <T extends Activity> T startNext(Activity from, Class<T> module) {
		// getNextStartedActivity consumes the intent, so two calls return two different starts.
		return start(module, shadowOf(from).getNextStartedActivity()).get();
	}
}
