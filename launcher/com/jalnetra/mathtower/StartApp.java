package com.jalnetra.mathtower;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app: runs main in Robolectric, the host here, and prints what its screen shows. It
 * does the host's part only: Robolectric's MediaPlayer plays a sound once it is told its length.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * Every media source gets a 1000 ms length and no preparation delay, so the app's sounds can
	 * be prepared and played here.
	 */
	@Test
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Runs what the main looper has queued for the next 100 ms, such as the 5 ms layout polls,
		// so the screen is built before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ViewGroup screen = (ViewGroup) activity.findViewById(android.R.id.content);
		System.out.println("main's screen (" + screen.getWidth() + " x " + screen.getHeight() + " px):");
		print((ViewGroup) screen.getChildAt(0));
	}

	private static void print(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			// Only views shown on screen are printed.
			if (v.getVisibility() != View.VISIBLE)
				continue;
			String text = v instanceof TextView ? "\"" + ((TextView) v).getText().toString().replace("\n", " ") + "\"" : "";
			System.out.printf("  %-12s %-40s at %d,%d size %dx%d%s%n", v.getClass().getSimpleName(), text,
					v.getLeft(), v.getTop(), v.getWidth(), v.getHeight(), v.isEnabled() ? "" : " (disabled)");
		}
	}
}
