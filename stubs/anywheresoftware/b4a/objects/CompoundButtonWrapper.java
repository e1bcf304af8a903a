/* Replacement for the anywheresoftware.b4a runtime: check boxes and radio buttons, raising "<eventname>_checkedchange". */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	protected void onInitialize(final BA ba, final String event) {
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				onChecked(button, checked);
				ba.raiseEvent(button, event + "_checkedchange", checked);
			}
		});
	}

	void onChecked(CompoundButton button, boolean checked) {
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}
	}

	/** Radio buttons with the same parent exclude each other. */
	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton createView(Context context) {
			return new RadioButton(context);
		}

		@Override
		void onChecked(CompoundButton button, boolean checked) {
			ViewGroup parent = (ViewGroup) button.getParent();
			if (!checked || parent == null)
				return;
			for (int i = 0; i < parent.getChildCount(); i++) {
				View v = parent.getChildAt(i);
				if (v != button && v instanceof RadioButton)
					((RadioButton) v).setChecked(false);
			}
		}
	}
}
