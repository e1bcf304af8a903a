/* Replacement for the anywheresoftware.b4a runtime: a progress bar. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar createView(Context context) {
		return new ProgressBar(context);
	}

	public void setIndeterminate(boolean value) {
		getObject().setIndeterminate(value);
	}
}
