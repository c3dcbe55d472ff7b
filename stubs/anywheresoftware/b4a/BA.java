// Stand-in for the B4A runtime's BA: the per-module event dispatcher (goGolf's own replacement, see README).
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class BA {
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    // Process-wide last exception (Common.LastException reads it through any BA).
    public static Exception lastException;
    // CallSubDelayed calls waiting for a module (by class name) to raise activity_resume / service_start.
    public static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<>();
    private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
    private static int lastRequestCode;

    public final Context context;
    public BA processBA;
    public Activity activity;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    private final Object target;
    private final String className;
    private boolean paused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    // Class module BA, built on its parent's BA.
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        context = parent.context;
        activity = context instanceof Activity ? (Activity) context : null;
        sharedProcessBA = parent.sharedProcessBA;
        processBA = parent.processBA != null ? parent.processBA : parent;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
    }

    // Process BA (processBA null) or activity BA (processBA given, shares its subs).
    public BA(Context context, BALayout layout, BA processBA, String pkg, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        activity = context instanceof Activity ? (Activity) context : null;
        this.processBA = processBA;
        sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        htSubs = processBA != null ? processBA.htSubs : null;
        target = null;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().toLowerCase(cul), m);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * In this stub allowDuringPause and throwErrorIfMissing are ignored. A paused module still
     * receives the event, and a missing sub just gives null. B4A's own BA skips events while an
     * activity is paused unless they are allowed, and it reports a missing sub when asked to.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        String ev = event.toLowerCase(cul);
        Method m = htSubs == null ? null : htSubs.get("_" + ev);
        Object result = null;
        if (m != null) {
            senderHolder.set(sender);
            try {
                result = m.invoke(target, params);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                if (t instanceof Error) throw (Error) t;
                throw new RuntimeException(t);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        if (ev.equals("activity_resume") || ev.equals("service_start")) {
            ArrayList<Runnable> calls = pendingCalls.remove(className);
            if (calls != null)
                for (Runnable r : calls) handler.post(r);
        }
        return result;
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public boolean subExists(String name) {
        return htSubs != null && htSubs.containsKey("_" + name.toLowerCase(cul));
    }

    public void setActivityPaused(boolean value) { paused = value; }

    public boolean isActivityPaused() { return paused; }

    public boolean runHook(String name, Object target, Object[] args) { return false; }

    // Starts the intent on the current activity; the result goes to listener through onActivityResult.
    public int startActivityForResult(IOnActivityResult listener, Intent intent) {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        Activity act = a != null && a.activity != null ? a.activity : activity;
        int code = ++lastRequestCode;
        resultListeners.put(code, listener);
        act.startActivityForResult(intent, code);
        return code;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l = resultListeners.remove(requestCode);
        if (l != null) l.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) { lastException = e; }

    public static void LogInfo(String s) { Log.i("B4A", s); }

    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(int n) { return String.valueOf(n); }

    // Integral values without ".0", others with up to 10 fraction digits.
    public static String NumberToString(double n) {
        return new java.text.DecimalFormat("0.##########", java.text.DecimalFormatSymbols.getInstance(cul)).format(n);
    }

    public static int switchObjectToInt(Object test, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            if (test instanceof Number && cases[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) cases[i]).doubleValue()
                    : Objects.equals(test, cases[i]))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
