/*
 * Sets the layout scale rate to 0.3 and scales every view in the high-score layout.
 */
package com.jalnetra.mathtower.designerscripts;

public class LS_highscore{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
