/* Replacement for the anywheresoftware.b4a runtime: the keywords that the modules call. */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static float Density = 1;
	private static final java.util.Random random = new java.util.Random();

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getHeight());
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/** A random integer from min to max - 1. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void Log(String message) {
		BA.Log(message);
	}

	/**
	 * The colour is ignored in this stub, unlike B4A, which shows the message in that colour.
	 */
	public static void LogColor(String message, int color) {
		BA.Log(message);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize(dir, fileName);
		return bw;
	}

	/** Starts an activity module (given its class) or an intent. */
	public static void StartActivity(BA ba, Object activity) {
		Context c = ba.activity != null ? ba.activity : ba.context;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/**
	 * Returns as soon as the dialog shows, unlike B4A's Msgbox, which waits until it is closed.
	 */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.setDialog(new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show());
	}

	/**
	 * Returns nothing here, unlike B4A's Msgbox2, which waits and returns the button pressed.
	 */
	public static void Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			b.setNegativeButton(negative, null);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.activity.getResources(), icon));
		Msgbox.setDialog(b.show());
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Calls the named sub of an activity module (given its class, through its process BA) or of a class instance. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA target;
		if (component instanceof Class)
			target = (BA) ((Class<?>) component).getField("processBA").get(null);
		else if (component instanceof B4AClass)
			target = ((B4AClass) component).getBA();
		else
			return null;
		return target.raiseEvent(component, sub, argument);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		// Only Width is set in this stub; B4A also fills Height, Scale and ApproximateScreenSize.
		LayoutValues lv = new LayoutValues();
		lv.Width = ba.context.getResources().getDisplayMetrics().widthPixels;
		return lv;
	}

	public static class LayoutValues {
		public int Width;
	}
}
