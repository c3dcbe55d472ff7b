// Stand-in for the B4A runtime's BALayout: an absolute-layout ViewGroup (goGolf's own replacement, see README).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    static float deviceScale = 1;

    public BALayout(Context context) { super(context); }

    public static void setDeviceScale(float scale) { deviceScale = scale; }

    // Each child sits at its own left/top with its own width/height.
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(exact(lp.width), exact(lp.height));
        }
        // Unbounded (e.g. inside a ScrollView): take the size from this layout's own params.
        ViewGroup.LayoutParams own = getLayoutParams();
        setMeasuredDimension(size(wSpec, own == null ? 0 : own.width), size(hSpec, own == null ? 0 : own.height));
    }

    private static int exact(int size) { return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY); }

    private static int size(int spec, int wanted) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? Math.max(0, wanted) : MeasureSpec.getSize(spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
            } else c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
        }
    }
}
