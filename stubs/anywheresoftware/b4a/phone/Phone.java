// Stand-in for the B4A runtime's Phone library: only its ContentChooser (goGolf's own replacement, see README).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;

public class Phone {
    public static class ContentChooser {
        private String event;

        public void Initialize(String eventName) { event = eventName + "_result"; }

        // Raises <event>_result(success, dir, file) on ba: file:// -> ("", path); content:// -> ("ContentDir", uri).
        public void Show(BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType);
            ba.startActivityForResult((resultCode, data) -> {
                Uri u = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
                if (u == null)
                    ba.raiseEvent(null, event, false, "", "");
                else if ("file".equals(u.getScheme()))
                    ba.raiseEvent(null, event, true, "", u.getPath());
                else
                    ba.raiseEvent(null, event, true, "ContentDir", u.toString());
            }, Intent.createChooser(i, title));
        }
    }
}
