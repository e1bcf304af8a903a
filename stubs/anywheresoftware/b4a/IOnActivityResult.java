/* Replacement for the anywheresoftware.b4a runtime: a callback for an activity's result. */
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent data);
}
