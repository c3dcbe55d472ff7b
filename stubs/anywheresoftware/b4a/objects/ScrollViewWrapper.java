// Stand-in for the B4A runtime's ScrollViewWrapper: a ScrollView holding one BALayout panel (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    // The inner panel spans the width and starts with the given height.
    public void Initialize2(BA ba, int height, String eventName) {
        ScrollView sv = new ScrollView(ba.context);
        BALayout p = new BALayout(ba.context);
        sv.addView(p, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        p.setBottom(height);
        panel.setObject(p);
        init(ba, sv, eventName);
    }

    public PanelWrapper getPanel() { return panel; }
}
