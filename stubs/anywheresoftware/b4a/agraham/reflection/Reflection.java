/* Replacement for the agraham Reflection library: calls methods of a target object through Java's reflection. */
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivity(BA ba) {
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return current != null ? current.activity : ba.activity;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	/** Calls a method of one parameter, given as a string with its type's name (java.lang.int for an int). */
	public Object RunMethod2(String method, String param, String type) throws Exception {
		// Only int is converted here; the library converts other primitives too.
		if (type.equals("java.lang.int"))
			return Target.getClass().getMethod(method, int.class).invoke(Target, Integer.parseInt(param));
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, param);
	}
}
