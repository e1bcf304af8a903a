/* Replacement for the anywheresoftware.b4a runtime: the activity, over its root layout. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	@Override
	protected BALayout createView(Context context) {
		return new BALayout(context);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * Opens the layout file of the assets and runs its designer script over the views it holds.
	 * The layout files here hold no views: the modules make theirs in code.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		String name = layoutFile.toLowerCase(BA.cul);
		// Opened only so that a missing file throws; B4A's LoadLayout also reads its views.
		ba.context.getAssets().open(name + ".bal").close();
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		int width = ba.vg.getWidth(), height = ba.vg.getHeight();
		LayoutBuilder.setLayoutSize(width, height, Common.Density);
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
