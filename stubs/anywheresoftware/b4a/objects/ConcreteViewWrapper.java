// Stand-in for the B4A runtime's ConcreteViewWrapper: wraps any View (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
