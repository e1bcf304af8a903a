/* Replacement for the anywheresoftware.b4a runtime: what the designer scripts call to scale a layout's views. */
package anywheresoftware.b4a.keywords;

import android.view.View;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static double screenScale = 1;

	/** Set by LoadLayout before the layout's script runs: the screen against a 320 x 430 dip one. */
	public static void setLayoutSize(int width, int height, float density) {
		screenScale = (width + height) / (750.0 * density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place and size by the rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * (screenScale - 1);
		for (ViewWrapperAndAnchor vwa : views.values()) {
			View v = vwa.vw.getObject();
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			lp.left = (int) (lp.left * scale);
			lp.top = (int) (lp.top * scale);
			lp.width = (int) (lp.width * scale);
			lp.height = (int) (lp.height * scale);
			v.requestLayout();
		}
	}

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
	}
}
