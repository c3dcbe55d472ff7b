// Stand-in for the B4A runtime's PanelWrapper: a BALayout panel, iterable over its children (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
    public void Initialize(BA ba, String eventName) { init(ba, new BALayout(ba.context), eventName); }

    public void AddView(View v, int left, int top, int width, int height) { addView(getObject(), v, left, top, width, height); }

    @Override
    public int getSize() { return getObject().getChildCount(); }

    @Override
    public Object Get(int index) { return getObject().getChildAt(index); }
}
