/*
 * Replacement for the anywheresoftware.b4a runtime, written from the calls of this project's
 * generated code: it raises events by calling the modules' subs through reflection.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	/** The sender of the event being raised, read by Common.Sender. */
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final String packageName;
	private final Object eventsTarget;

	/** A module's process BA (vg and processBA null) or an activity's BA. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.eventsTarget = null;
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
		applicationContext = context.getApplicationContext();
	}

	/** A class module's BA: its subs are called on the instance. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.vg = ba.vg;
		this.processBA = ba.processBA == null ? ba : ba.processBA;
		this.sharedProcessBA = ba.sharedProcessBA;
		this.packageName = ba.packageName;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
	}

	/** Maps each sub, by its lower-case name without the leading underscore, to its method. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Calls the sub named after the event, with the sender kept for Common.Sender. Nothing is
	 * called while the activity is paused unless the event is allowed then, nor when no sub
	 * matches (unless asked to throw).
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (!allowDuringPause && isActivityPaused()) {
			LogInfo("ignoring event: " + event + " (activity is paused)");
			return null;
		}
		String sub = event.toLowerCase(cul);
		Object previous = senderHolder.get();
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(sub, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(sub);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + sub + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/** Results that arrived while the activity was paused are handed on once it resumes. */
	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
		while (!value && !sharedProcessBA.pendingResults.isEmpty())
			sharedProcessBA.pendingResults.remove(0).run();
	}

	/**
	 * Only logs here. B4A also keeps the exception for the LastException keyword, which this stub
	 * never sets.
	 */
	public void setLastException(Exception e) {
		Log("Error: " + e);
	}

	/** Registers the callback under the next request code and starts the intent for result with it. */
	public void startActivityForResult(IOnActivityResult iOnActivityResult, Intent intent) {
		int requestCode = sharedProcessBA.onActivityResultCode++;
		sharedProcessBA.onActivityResult.put(requestCode, iOnActivityResult);
		BA current = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		Activity a = current != null ? current.activity : activity;
		a.startActivityForResult(intent, requestCode);
	}

	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		final IOnActivityResult callback = sharedProcessBA.onActivityResult.remove(requestCode);
		if (callback == null)
			return;
		if (isActivityPaused())
			sharedProcessBA.pendingResults.add(() -> callback.ResultArrived(resultCode, data));
		else
			callback.ResultArrived(resultCode, data);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", String.valueOf(message));
	}

	public static void LogInfo(String message) {
		Log(message);
	}

	/** Hands the bytes back as they are: nothing is decoded. */
	public static String __b(byte[] bytes, int key) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	/** The public fields of a type, as [Name=value, ...]. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				sb.append(f.getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}

	/** What a module's process BA shares with the BAs of its activity and classes. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		private int onActivityResultCode = 1;
		private final HashMap<Integer, IOnActivityResult> onActivityResult = new HashMap<Integer, IOnActivityResult>();
		private final java.util.ArrayList<Runnable> pendingResults = new java.util.ArrayList<Runnable>();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ActivityObject {
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {
	}
}
