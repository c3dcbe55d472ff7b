// Stand-in for the B4A runtime's Common: the keywords generated code calls (goGolf's own replacement, see README).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static keyword helpers that generated code calls: constant groups, dates, files, dialogs,
 * logging and formatting. DateTime keeps one shared date pattern and one shared time pattern for
 * formatting and parsing, so setting either pattern changes all later output and parsing.
 * CallSubDelayed2 runs its check on BA.handler. When the target module is not current, it queues
 * the call in BA.pendingCalls under the class name and starts the activity or service, unless a
 * paused activity of that class is still alive. ProgressDialogShow keeps at most one progress
 * dialog in a static field.
 */
public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final File File = new File();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    private static ProgressDialog progressDialog;

    public static class DateTime {
        private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

        public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern, Locale.US); }
        public static void setTimeFormat(String pattern) { timeFormat = new SimpleDateFormat(pattern, Locale.US); }
        public static long getNow() { return System.currentTimeMillis(); }
        public static String Date(long ticks) { return dateFormat.format(new java.util.Date(ticks)); }
        public static String Time(long ticks) { return timeFormat.format(new java.util.Date(ticks)); }
        public static long DateParse(String date) throws ParseException { return dateFormat.parse(date).getTime(); }

        public static long DateTimeParse(String date, String time) throws ParseException {
            return new SimpleDateFormat(dateFormat.toPattern() + " " + timeFormat.toPattern(), Locale.US)
                    .parse(date + " " + time).getTime();
        }

        public static int GetYear(long ticks) { return field(ticks, Calendar.YEAR); }
        public static int GetMonth(long ticks) { return field(ticks, Calendar.MONTH) + 1; }
        public static int GetDayOfMonth(long ticks) { return field(ticks, Calendar.DAY_OF_MONTH); }

        private static int field(long ticks, int f) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ticks);
            return c.get(f);
        }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return java.util.regex.Pattern.compile(pattern).split(text);
        }
    }

    public static class File {
        public static String getDirAssets() { return "AssetsDir"; }
        public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

        public static String getDirRootExternal() {
            java.io.File f = Environment.getExternalStorageDirectory();
            f.mkdirs();
            return f.toString();
        }

        /**
         * Only the file system is checked here, so File.DirAssets names a relative folder and not
         * the packaged assets, unlike B4A, whose File.Exists also finds asset files.
         */
        public static boolean Exists(String dir, String name) { return new java.io.File(dir, name).exists(); }
        public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }

        public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
            anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper w = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
            w.setObject(new java.io.FileOutputStream(new java.io.File(dir, name), append));
            return w;
        }
    }

    public static class Colors {
        public static final int Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, Red = Color.RED,
                Green = Color.GREEN, Transparent = Color.TRANSPARENT;

        public static int RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER,
                CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, LEFT = android.view.Gravity.LEFT;
    }

    public static class DialogResponse {
        public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
    }

    // Calls the sub now: on a module's processBA (nothing when it is missing or paused) or on a class instance.
    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        if (!(target instanceof Class))
            return ((B4AClass.ImplB4AClass) target).ba.raiseEvent(null, sub, arg);
        BA p = (BA) staticField((Class<?>) target, "processBA");
        return p == null || p.isActivityPaused() ? null : p.raiseEvent(null, sub, arg);
    }

    // Calls the sub once the target module runs, starting it when it does not.
    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        Class<?> c = (Class<?>) target;
        Runnable call = () -> ((BA) staticField(c, "processBA")).raiseEvent(null, sub, arg);
        BA.handler.post(() -> {
            boolean isActivity = Activity.class.isAssignableFrom(c);
            BA p = (BA) staticField(c, "processBA");
            if (staticField(c, "mostCurrent") != null && (!isActivity || (p != null && !p.isActivityPaused()))) {
                call.run();
                return;
            }
            BA.pendingCalls.computeIfAbsent(c.getName(), k -> new ArrayList<>()).add(call);
            // A paused activity that is still alive gets the call when it resumes.
            Object prev = isActivity ? staticField(c, "previousOne") : null;
            Activity paused = prev == null ? null : (Activity) ((java.lang.ref.WeakReference<?>) prev).get();
            if (paused != null && !paused.isFinishing())
                return;
            Intent i = new Intent(BA.applicationContext, c);
            if (isActivity)
                BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            else
                BA.applicationContext.startService(i);
        });
    }

    private static Object staticField(Class<?> c, String name) {
        try {
            return c.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void StartActivity(BA ba, Object target) {
        Intent i = new Intent(ba.context, (Class<?>) target);
        if (!(ba.context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    private static Activity activityOf(BA ba) {
        return ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
    }

    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    // Modal: returns DialogResponse.POSITIVE / CANCEL / NEGATIVE once answered (CANCEL when dismissed).
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        Activity a = activityOf(ba);
        int[] result = {DialogResponse.CANCEL};
        android.content.DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
        if (!positive.isEmpty()) b.setPositiveButton(positive, l);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, l);
        if (!negative.isEmpty()) b.setNegativeButton(negative, l);
        if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
        anywheresoftware.b4a.Msgbox.waitUntilDismissed(b.show());
        return result[0];
    }

    public static void ProgressDialogShow(BA ba, String text) {
        ProgressDialogHide();
        // ProgressDialog.show with only a title and a message makes a dialog that Back cannot
        // cancel, unlike B4A's ProgressDialogShow, which removes the dialog when Back is pressed.
        progressDialog = ProgressDialog.show(activityOf(ba), "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void Log(String message) { android.util.Log.i("B4A", message); }

    public static Exception LastException(BA ba) { return BA.lastException; }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = (DecimalFormat) java.text.NumberFormat.getInstance(Locale.US);
        f.setRoundingMode(RoundingMode.HALF_UP);
        f.setMinimumIntegerDigits(Math.max(1, minInt)); // "0.50", not ".50"
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    // Only the empty format is used: the value as text, doubles without a trailing ".0".
    public static String SmartStringFormatter(String format, Object value) {
        return value instanceof Double || value instanceof Float ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
    }

    public static String GetType(Object o) { return o.getClass().getName(); }

    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static double Min(double a, double b) { return Math.min(a, b); }

    public static int DipToCurrent(int dip) { return Math.round(dip * Density); }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(file)
                : new java.io.FileInputStream(new java.io.File(dir, file))) {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.setObject(BitmapFactory.decodeStream(in));
            return b;
        }
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(String[] array) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static anywheresoftware.b4a.objects.collections.Map createMap(Object[] keyValues) {
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        for (int i = 0; i < keyValues.length; i += 2) m.Put(keyValues[i], keyValues[i + 1]);
        return m;
    }
}
