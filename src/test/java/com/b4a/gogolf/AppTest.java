/*
 * Robolectric base for tests that drive the app screen by screen against backend.BackendServer.
 * Before each test newProcess empties or resets the static fields of the listed modules and of BA
 * and Msgbox, then starts the server on the port in the host_url resource. settle advances the
 * main looper in 10 ms steps and turns queued activity starts, service starts and finishing
 * activities into controller lifecycle calls. It keeps screens as a back stack whose last entry is
 * top(), and await repeats settle until a condition holds. serverAnswers puts an HTTP front on
 * that port that answers one request type itself, and endProcess tears down the front, the screens
 * and the server.
 */
package com.b4a.gogolf;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * Runs the app as a device would: a fresh process per test, the backend stand-in on the port of the
 * host_url setting, started activities and services brought up in order, finished ones torn down.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The modules whose process state is reset before each test, as a new process would have it. */
    static final Class<?>[] MODULES = {main.class, modlogin.class, modhome.class, modbookingcourse.class,
        modbookingteetime.class, modbookingconfirmation.class, modbuddylist.class, modbookingsummary.class,
        modbookingpayment.class, modprofile.class, modcropimage.class, starter.class, imagedownloader.class};

    /**
     * Activity controllers in the order they were set up, so the last one is the screen on top;
     * settle appends started screens and removes destroyed ones, and endProcess destroys those
     * still alive, newest first.
     */
    protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** A reply in which the server turns a request down. */
    static final String REFUSED = "{\"Status\": false, \"Reason\": \"The server is busy.\", \"Result\": []}";

    @Before
    public void newProcess() throws Exception {
        java.util.List<Class<?>> reset = new ArrayList<>(java.util.Arrays.asList(MODULES));
        // BA and Msgbox from the anywheresoftware.b4a library go through the same reset as the
        // modules.
        reset.addAll(java.util.Arrays.asList(anywheresoftware.b4a.BA.class, anywheresoftware.b4a.Msgbox.class));
        // Every static field is visited. A final field keeps its object, but a Map or Collection
        // in it is emptied because the reference can't be replaced, and any other final value is
        // left as it is. A non-final field gets a fresh value: isFirst becomes true, a boolean
        // false, an int, long, double or float zero, a String "" rather than null, and any other
        // type null.
        for (Class<?> c : reset)
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers())) continue;
                else if (Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.get(null) instanceof java.util.Map) ((java.util.Map<?, ?>) f.get(null)).clear();
                    if (f.get(null) instanceof java.util.Collection) ((java.util.Collection<?>) f.get(null)).clear();
                } else {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    f.set(null, f.getName().equals("isFirst") ? Boolean.TRUE : t == boolean.class ? Boolean.FALSE
                        : t == int.class ? 0 : t == long.class ? 0L : t == double.class ? 0d : t == float.class ? 0f
                        : t == String.class ? "" : null);
                }
        // The port comes from the host_url resource the app reads, so the app's requests reach
        // this server.
        String host = RuntimeEnvironment.getApplication().getString(R.string.host_url);
        backend.BackendServer.start(java.net.URI.create(host).getPort());
        backend.BackendServer.reset();
    }

    /**
     * HTTP server that serverAnswers puts on the host_url port; null until then, and null again
     * after endProcess stops it.
     */
    private com.sun.net.httpserver.HttpServer front;

    /**
     * From now on the API requests of this type get this reply; every other request still reaches the
     * backend stand-in, which moves behind, on a free port.
     */
    protected void serverAnswers(String type, String reply) throws Exception {
        // The order matters: the app's port is read before stop, and the server restarts on port 0
        // so the system picks a free port that forms the forward address. The front then binds the
        // freed original port, which the app still uses.
        int port = backend.BackendServer.port();
        backend.BackendServer.stop();
        backend.BackendServer.start(0);
        String behind = "http://127.0.0.1:" + backend.BackendServer.port();
        front = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", port), 0);
        front.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes(), out;
            // The match is a plain substring with no space after the colon. A body holding
            // "Type":"GetPaymentMethod" gets the fixed reply, while one written as "Type":
            // "GetPaymentMethod", as BookingTest.post writes it, is forwarded.
            if (new String(body, "UTF-8").contains("\"Type\":\"" + type + "\"")) out = reply.getBytes("UTF-8");
            else {
                // Forwarding keeps the path and query. Only a non-empty body sets setDoOutput,
                // which makes HttpURLConnection send a POST, so an empty request goes out as a
                // GET; the Content-Type is copied with the body.
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(behind + ex.getRequestURI()).openConnection();
                if (body.length > 0) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                    c.getOutputStream().write(body);
                }
                out = c.getInputStream().readAllBytes();
            }
            // The reply always goes out as status 200 with its full byte length; the status of the
            // server behind is not passed on.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        front.start();
    }

    @After
    public void endProcess() {
        // The front is stopped with no delay, and the field is cleared so the next test starts
        // without one.
        if (front != null) front.stop(0);
        front = null;
        // Screens still alive are destroyed from the newest down, like a back stack unwinding;
        // those that settle already destroyed are skipped.
        for (int i = screens.size() - 1; i >= 0; i--)
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        backend.BackendServer.stop(); // frees the port for a test that runs in another sandbox
    }

    /** Starts the launcher main and settles. */
    protected Activity start() {
        // setup runs create, start and resume; settle then brings up whatever main started, so the
        // returned top may be a later screen.
        screens.add(Robolectric.buildActivity(main.class).setup());
        settle();
        return top();
    }

    protected Activity top() {
        // Throws IndexOutOfBoundsException when no screen has been started.
        return screens.get(screens.size() - 1).get();
    }

    /** Runs what is due on the main looper and brings up or tears down screens and services. */
    protected void settle() {
        // Runs at most 50 rounds and returns at the first round with nothing to do; after 50 busy
        // rounds it returns with work still queued. Each round handles at most one started
        // activity, one started service and one finishing screen.
        for (int round = 0; round < 50; round++) {
            // idleFor moves the paused main looper's clock on by 10 ms, so posts and timers due in
            // that span run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            Intent next = app.getNextStartedActivity();
            // Such an intent is already taken from the queue, so dropping it here means settle
            // never sees it again.
            if (next != null && next.getComponent() == null) next = null; // another app's (camera, chooser): a test answers it
            Intent service = app.getNextStartedService();
            ActivityController<? extends Activity> finishing = null;
            for (ActivityController<? extends Activity> c : screens)
                if (c.get().isFinishing() && !c.get().isDestroyed()) finishing = c;
            if (next == null && service == null && finishing == null) return;
            if (service != null) startService(service);
            if (finishing != null) {
                boolean wasTop = finishing == screens.get(screens.size() - 1);
                finishing.pause().stop().destroy();
                screens.remove(finishing);
                // The uncovered screen gets restart and resume only if the finishing one was on
                // top and no new screen starts in the same round.
                if (wasTop && !screens.isEmpty() && next == null) screens.get(screens.size() - 1).restart().resume();
            }
            if (next != null) {
                ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
                // The covered screen is paused and stopped before the new one is set up; a
                // finishing or destroyed one is left to the finishing branch.
                if (below != null && !below.get().isFinishing() && !below.get().isDestroyed()) below.pause().stop();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    // The started intent goes to buildActivity so the new screen sees its extras
                    // and action.
                    screens.add(Robolectric.buildActivity(cls, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Each started intent builds a new service instance, which is created and given one
            // start command with flags 0 and start id 1. The controller is not kept, so the
            // service is never destroyed here.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Settles until the condition holds (the backend answers on other threads), 10 s at most. */
    protected <T> T await(String what, Supplier<T> condition) {
        // The limit is 10 s of wall-clock time, unlike settle's looper time, and the real 10 ms
        // sleep between tries lets HTTP replies on other threads arrive. A value counts once it is
        // non-null and not Boolean.FALSE, so a Boolean condition returns TRUE and any other
        // condition returns its object.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle();
            T v = condition.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws AssertionError, so the null return only satisfies the compiler.
        fail("timed out waiting for " + what);
        return null;
    }

    /** Answers the next dialog that shows, with one of its buttons (DialogInterface.BUTTON_...). */
    protected void answer(int button) {
        // The dialog showing now is remembered and skipped, so answer must be called before the
        // action that opens the new dialog. The posted runnable re-posts itself every 10 ms until
        // a newer, showing AlertDialog appears, and ProgressDialog is excluded by hand because it
        // is an AlertDialog subclass. It runs only while the main looper runs, and if no dialog
        // ever comes it keeps re-posting.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d == null || d == before || !d.isShowing() || d instanceof android.app.ProgressDialog) h.postDelayed(this, 10);
                else d.getButton(button).performClick();
            }
        });
    }

    /** Types into the log-in screen's fields (null leaves one empty) and clicks the button. */
    protected void enter(String button, String user, String password, String fullName, String email) {
        // The fields come from modlogin.mostCurrent, so the log-in screen must be the current one.
        // Each field is overwritten, with null as empty text, before the view whose text equals
        // button is clicked.
        EditText[] fields = {(EditText) modlogin.mostCurrent._tfusername.getObject(), (EditText) modlogin.mostCurrent._tfpassword.getObject(),
            (EditText) modlogin.mostCurrent._tffullname.getObject(), (EditText) modlogin.mostCurrent._tfemail.getObject()};
        String[] values = {user, password, fullName, email};
        for (int i = 0; i < 4; i++) fields[i].setText(values[i] == null ? "" : values[i]);
        view(button).performClick();
    }

    protected void openLogIn() {
        start();
        // Waits until main has handed over to the log-in screen.
        await("log-in screen", () -> top() instanceof modlogin);
    }

    protected void logIn(String user, String password) {
        openLogIn();
        // Full name and email are passed as null, so those two fields are emptied.
        enter("Log In", user, password, null, null);
        awaitHome();
    }

    /** Home, once it shows its screen. */
    protected void awaitHome() {
        // Home counts only once its layout shows the "Profile" label and it is not already
        // finishing.
        await("home", () -> top() instanceof modhome && !top().isFinishing() && texts(top()).contains("Profile"));
    }

    /** The first view below v, depth first, that p accepts. */
    protected static View find(View v, Predicate<View> p) {
        // Unlike the String overload, this one tests v itself first and also searches inside
        // hidden views; the order is depth first, a parent before its children.
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** Every text shown on the top screen, in view order. */
    protected static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Each visible TextView, subclasses such as buttons and EditText included, adds its text
        // plus a newline, and a hidden or gone view drops its whole subtree. For example, two
        // labels "A" and "B" give "A\nB\n".
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The visible view of the top screen whose text is exactly this. */
    protected View view(String text) {
        // Only a whole-text match counts, and the first one in depth-first order wins; if none is
        // found, the test fails and the message names the text.
        View v = find(top().getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        return v;
    }

    private static View find(View v, String text) {
        // The visibility check stops the descent, so views under an invisible or gone parent are
        // never found, even if their own flag is VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
