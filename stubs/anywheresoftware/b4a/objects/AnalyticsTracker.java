/*
 * Stand-in for an analytics service: it sends nothing anywhere and only logs what it is given.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class AnalyticsTracker {
	public void Initialize(BA ba) {
		BA.Log("Analytics: started");
	}

	public void SendScreenView(String screenName) {
		BA.Log("Analytics: screen view \"" + screenName + "\"");
	}
}
