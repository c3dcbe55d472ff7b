// Stand-in for the B4A runtime's ActivityWrapper: the activity and its root BALayout (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.util.ArrayList;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private Activity activity;

    public ActivityWrapper() {}

    // The root layout is the BALayout given to setContentView.
    public ActivityWrapper(BA ba, String name) {
        activity = ba.activity;
        setObject((BALayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    public void reinitializeForShell(BA ba, String name) {}

    public void AddView(View v, int left, int top, int width, int height) { addView(getObject(), v, left, top, width, height); }

    public void setTitle(CharSequence title) { activity.setTitle(title); }

    public void setTitleColor(int color) { activity.setTitleColor(color); }

    public void Finish() { activity.finish(); }

    // All descendant views, depth first, parents before their children.
    public BA.IterableList GetAllViewsRecursive() {
        ArrayList<View> all = new ArrayList<>();
        collect(getObject(), all);
        return new BA.IterableList() {
            public int getSize() { return all.size(); }
            public Object Get(int index) { return all.get(index); }
        };
    }

    private static void collect(ViewGroup g, ArrayList<View> all) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            all.add(c);
            if (c instanceof ViewGroup) collect((ViewGroup) c, all);
        }
    }
}
