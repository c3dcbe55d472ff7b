// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView wrapper (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

/**
 * Stretches its bitmap to fill the view; getBitmap gives null without a BitmapDrawable.
 */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        ImageView v = new ImageView(ba.context);
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        init(ba, v, eventName);
    }

    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    public Bitmap getBitmap() {
        Drawable d = getObject().getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }
}
