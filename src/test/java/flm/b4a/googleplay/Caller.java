/*
 * Acts as a module whose event subs the library calls by name: each sub adds a tag and its
 * arguments to log, so a test can check which events came and in what order, and the subs for
 * results keep the object they carried in last, replacing the one before.
 */
package flm.b4a.googleplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

/** A caller of the library: its subs are named after the events and record what they got. */
public class Caller {
	static final List<String> log = new ArrayList<>();
	/** The object the last event carried (a result map, an intent, a match or a drawable). */
	static Object last;

	private static void got(String event, Object... args) {
		// Tag and argument list are joined, so got("failed", 4, "x", true) adds "failed[4, x,
		// true]" and a sub with no arguments adds, for example, "connected[]".
		log.add(event + Arrays.asList(args));
	}

	public static void _gpc_onclientconnected() {
		got("connected");
	}

	public static void _gpc_onsigninsucceeded() {
		got("signedin");
	}

	public static void _gpc_onconnectionfailed(int code, String message, boolean resolvable) {
		got("failed", code, message, resolvable);
	}

	public static void _gpc_onsigninfailed(int reason, String message) {
		got("signinfailed", reason, message);
	}

	public static void _gpc_ongivingup(int code, String message, int resolveCode, String resolveMessage) {
		got("givingup", code, message, resolveCode, resolveMessage);
	}

	public static void _gpc_onconnectionsuspended(int cause, String message) {
		got("suspended", cause, message);
	}

	public static void _gpc_onsignoutcomplete(int statusCode) {
		got("signout", statusCode);
	}

	public static void _gpc_onconnectivitychange(int type, boolean connected) {
		got("connectivity", type, connected);
	}

	public static void _gpc_onactivityresult(String id, int resultCode, Object data) {
		got("result", id, resultCode);
		// Only the result code goes to the log; the data object is kept whole for the test to
		// inspect.
		last = data;
	}

	public static void _gpc_onimageloaded(String uri, BitmapDrawable drawable) {
		// Logs only the drawable's IsInitialized result, not the drawable itself.
		got("image", uri, drawable.IsInitialized());
	}

	public static void _gpc_onturnbasedmatchreceived(TurnBasedMatchWrapper match) {
		got("received", match.getMatchId());
	}

	public static void _gpc_onturnbasedmatchremoved(String matchId) {
		got("removed", matchId);
	}

	public static void _res(Map result) {
		got("res", result.Get("StatusCode"));
		last = result.getObject();
	}
}
