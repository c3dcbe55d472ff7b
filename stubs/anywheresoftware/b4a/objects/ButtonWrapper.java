// Stand-in for the B4A runtime's ButtonWrapper: a Button wrapper (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
    public void Initialize(BA ba, String eventName) { init(ba, new Button(ba.context), eventName); }
}
