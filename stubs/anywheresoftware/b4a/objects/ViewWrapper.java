/* Replacement for the anywheresoftware.b4a runtime: the base of the view wrappers, over a real view. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected abstract T createView(Context context);

	/** Creates the view; a click raises "<eventname>_click" when the module has that sub. */
	public void Initialize(final BA ba, String eventName) {
		setObject(createView(ba.context));
		final String event = eventName.toLowerCase(BA.cul);
		// Only the click is hooked here; the B4A runtime also hooks "<eventname>_longclick" when
		// the module has that sub.
		if (event.length() > 0 && ba.subExists(event + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(v, event + "_click");
				}
			});
		}
		onInitialize(ba, event);
	}

	/** Hooks the events of a kind of view. */
	protected void onInitialize(BA ba, String event) {
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SendToBack() {
		View v = getObject();
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
			parent.addView(v, 0);
		}
	}
}
