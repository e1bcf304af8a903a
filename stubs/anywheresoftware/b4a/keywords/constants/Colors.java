/* Replacement for the anywheresoftware.b4a runtime: colour constants. */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/**
 * Only four of B4A's colours exist here.
 */
public class Colors {
	public static final int White = Color.WHITE;
	public static final int LightGray = Color.LTGRAY;
	public static final int Red = Color.RED;
	public static final int Blue = Color.BLUE;

	public static int ARGB(int alpha, int r, int g, int b) {
		return Color.argb(alpha, r, g, b);
	}
}
