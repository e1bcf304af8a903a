/* Replacement for the anywheresoftware.b4a runtime: gravity constants. */
package anywheresoftware.b4a.keywords.constants;

/**
 * Lacks B4A's TOP, BOTTOM and RIGHT.
 */
public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int FILL = android.view.Gravity.FILL;
}
