// Stand-in for the B4A JavaObject library: calls methods, constructors and fields by name through
// reflection (goGolf's own replacement, see README).
package anywheresoftware.b4j.object;

import android.app.Application;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JavaObject {
	private Object object; // an instance, or a Class after InitializeStatic

	public Object getObject() { return object; }
	public void setObject(Object o) { object = o; }

	// The BA's context; a process BA on the application context gives the current activity instead.
	public void InitializeContext(BA ba) {
		object = ba.context;
		if (object instanceof Application && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null
				&& ba.sharedProcessBA.activityBA.get() != null)
			object = ba.sharedProcessBA.activityBA.get().activity;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		for (Constructor<?> c : load(className).getConstructors())
			if (fits(c.getParameterTypes(), args)) {
				object = c.newInstance(args == null ? new Object[0] : args);
				return;
			}
		throw new NoSuchMethodException(className + " constructor");
	}

	public void InitializeStatic(String className) throws ClassNotFoundException { object = load(className); }

	public Object RunMethod(String name, Object[] args) throws Exception {
		for (Method m : type().getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args))
				return m.invoke(object instanceof Class ? null : object, args == null ? new Object[0] : args);
		throw new NoSuchMethodException(type().getName() + "." + name);
	}

	public Object GetField(String name) throws Exception {
		Field f;
		try {
			f = type().getField(name);
		} catch (NoSuchFieldException e) {
			f = type().getDeclaredField(name);
			f.setAccessible(true);
		}
		return f.get(object instanceof Class ? null : object);
	}

	private Class<?> type() { return object instanceof Class ? (Class<?>) object : object.getClass(); }

	// "a.b.Outer.Inner" falls back to "a.b.Outer$Inner".
	private static Class<?> load(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			int i = name.lastIndexOf('.');
			if (i < 0) throw e;
			return load(name.substring(0, i) + "$" + name.substring(i + 1));
		}
	}

	// A boxed argument fits only its own primitive (Float -> float, Integer -> int, ...).
	private static boolean fits(Class<?>[] params, Object[] args) {
		int n = args == null ? 0 : args.length;
		if (params.length != n) return false;
		for (int i = 0; i < n; i++) {
			Class<?> p = params[i];
			Object a = args[i];
			if (p.isPrimitive()) {
				// the element of a one-slot primitive array boxes to p's wrapper type
				if (a == null || Array.get(Array.newInstance(p, 1), 0).getClass() != a.getClass()) return false;
			} else if (a != null && !p.isInstance(a)) return false;
		}
		return true;
	}
}
