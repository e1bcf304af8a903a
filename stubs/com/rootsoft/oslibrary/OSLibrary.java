/* Replacement for the rootsoft OSLibrary: facts about the device. */
package com.rootsoft.oslibrary;

import anywheresoftware.b4a.BA;

public class OSLibrary {
	public float density() {
		return BA.applicationContext.getResources().getDisplayMetrics().density;
	}
}
