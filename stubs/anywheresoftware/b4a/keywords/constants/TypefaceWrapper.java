// Stand-in for the B4A runtime's TypefaceWrapper: holds a Typeface; Common.Typeface's type (goGolf's own replacement, see README).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final int STYLE_NORMAL = Typeface.NORMAL;

    public static Typeface CreateNew(Typeface typeface, int style) { return Typeface.create(typeface, style); }

    public static Typeface LoadFromAssets(String file) { return Typeface.createFromAsset(BA.applicationContext.getAssets(), file); }
}
