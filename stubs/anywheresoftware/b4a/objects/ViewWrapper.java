// Stand-in for the B4A runtime's ViewWrapper: common base of the view wrappers (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    // Sets the view and wires Click when its sub exists; returns the lower-cased event name.
    protected String init(BA ba, T view, String eventName) {
        setObject(view);
        String ev = eventName.toLowerCase(BA.cul);
        if (ba.subExists(ev + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, ev + "_click"));
        return ev;
    }

    // Adds v to parent at the given bounds; the bounds are readable at once (before any layout pass).
    static void addView(ViewGroup parent, View v, int left, int top, int width, int height) {
        parent.addView(v, new BALayout.LayoutParams(left, top, width, height));
        v.setLeft(left);
        v.setTop(top);
        v.setRight(left + width);
        v.setBottom(top + height);
    }

    // A view not added yet gets params of its own bounds, so it can be placed and sized before AddView.
    private static ViewGroup.LayoutParams params(View v) {
        if (v.getLayoutParams() == null) v.setLayoutParams(new BALayout.LayoutParams(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
        return v.getLayoutParams();
    }

    public int getLeft() { return getObject().getLeft(); }
    public int getTop() { return getObject().getTop(); }
    public int getWidth() { return getObject().getWidth(); }
    public int getHeight() { return getObject().getHeight(); }

    public void setLeft(int left) {
        View v = getObject();
        ((BALayout.LayoutParams) params(v)).left = left;
        v.offsetLeftAndRight(left - v.getLeft());
        v.requestLayout();
    }

    public void setTop(int top) {
        View v = getObject();
        ((BALayout.LayoutParams) params(v)).top = top;
        v.offsetTopAndBottom(top - v.getTop());
        v.requestLayout();
    }

    public void setWidth(int width) {
        View v = getObject();
        params(v).width = width;
        v.setRight(v.getLeft() + width);
        v.requestLayout();
    }

    public void setHeight(int height) {
        View v = getObject();
        params(v).height = height;
        v.setBottom(v.getTop() + height);
        v.requestLayout();
    }

    // The animation is not played; the view just takes the new bounds.
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public void setColor(int color) { getObject().setBackground(new android.graphics.drawable.ColorDrawable(color)); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public Object getTag() { return getObject().getTag(); }
    public void BringToFront() { getObject().bringToFront(); }

    // Shared text members of LabelWrapper, ButtonWrapper and EditTextWrapper.
    public static class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
        public void setText(Object text) { getObject().setText(text == null ? null : BA.ObjectToCharSequence(text)); }
        public String getText() { return getObject().getText().toString(); }
        public void setTextColor(int color) { getObject().setTextColor(color); }
        public void setTextSize(float size) { getObject().setTextSize(size); }
        public void setGravity(int gravity) { getObject().setGravity(gravity); }
        public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    }
}
