/* Replacement for the anywheresoftware.b4a runtime: keeps the open message box, so that a pause can dismiss it. */
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;

public class Msgbox {
	public static boolean isDismissing;
	private static WeakReference<Dialog> current;

	public static void setDialog(Dialog dialog) {
		current = new WeakReference<Dialog>(dialog);
	}

	public static void dismiss(boolean includeAll) {
		Dialog d = current == null ? null : current.get();
		if (d != null && d.isShowing()) {
			isDismissing = true;
			d.dismiss();
		}
		current = null;
	}
}
