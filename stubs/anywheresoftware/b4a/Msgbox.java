// Stand-in for the B4A runtime's Msgbox: the modal loop behind modal dialogs (goGolf's own replacement, see README).
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<>();

    // Runs the main looper's messages one by one until the dialog is dismissed.
    public static void waitUntilDismissed(Dialog d) {
        open.add(d);
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue q = Looper.myQueue();
            while (d.isShowing()) {
                // With nothing due, wait a little: the clock moves on and delayed messages fall due.
                if (q.isIdle()) {
                    SystemClock.sleep(10);
                    continue;
                }
                Message m = (Message) next.invoke(q);
                if (m == null) break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            open.remove(d);
        }
    }

    // Dismisses the open modal dialogs (the activity is pausing).
    public static void dismiss(boolean value) {
        if (open.isEmpty()) return;
        isDismissing = true;
        for (Dialog d : new ArrayList<>(open)) d.dismiss();
    }
}
