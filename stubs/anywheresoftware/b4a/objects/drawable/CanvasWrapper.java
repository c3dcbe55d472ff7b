// Stand-in for the B4A runtime's CanvasWrapper: draws on a view's background bitmap or on a bitmap (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.OutputStream;

public class CanvasWrapper {
    public Canvas canvas;
    private View target; // view to redraw after drawing, or null

    // A mutable bitmap the size of the view, holding its current background, becomes the view's background.
    public void Initialize(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        Drawable bg = v.getBackground();
        if (bg != null) {
            bg.setBounds(0, 0, b.getWidth(), b.getHeight());
            bg.draw(canvas);
        }
        v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), b));
        target = v;
    }

    public void Initialize2(Bitmap b) {
        canvas = new Canvas(b);
        target = null;
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, p);
        if (target != null) target.invalidate();
    }

    // src null draws the whole bitmap, scaled into dest.
    public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
        canvas.drawBitmap(b, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (target != null) target.invalidate();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) { getObject().compress(format, quality, out); }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
    }
}
