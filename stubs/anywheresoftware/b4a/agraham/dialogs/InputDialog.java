// Stand-in for agraham's Dialogs library (InputDialog): only its DateDialog (goGolf's own replacement, see README).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import java.util.GregorianCalendar;

/**
 * Keeps a date as year, 1-based month and day. Show blocks until the dialog closes and copies the
 * picker's date back only when a button is pressed, so a dismissal leaves the date unchanged.
 */
public class InputDialog {
    public static class DateDialog {
        private int year, month, day;

        public void setYear(int y) { year = y; }
        public void setMonth(int m) { month = m; }
        public void setDayOfMonth(int d) { day = d; }

        // The date at 00:00 local time.
        public long getDateTicks() { return new GregorianCalendar(year, month - 1, day).getTimeInMillis(); }

        // Modal AlertDialog holding a DatePicker; returns the button pressed (DialogResponse values), -3 when dismissed.
        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity a = ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
            DatePicker picker = new DatePicker(a);
            picker.updateDate(year, month - 1, day);
            int[] result = {DialogInterface.BUTTON_NEUTRAL};
            DialogInterface.OnClickListener l = (d, which) -> {
                result[0] = which;
                year = picker.getYear();
                month = picker.getMonth() + 1;
                day = picker.getDayOfMonth();
            };
            AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setView(picker);
            if (!positive.isEmpty()) b.setPositiveButton(positive, l);
            if (!cancel.isEmpty()) b.setNeutralButton(cancel, l);
            if (!negative.isEmpty()) b.setNegativeButton(negative, l);
            if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
            Msgbox.waitUntilDismissed(b.show());
            return result[0];
        }
    }
}
