// Stand-in for the B4A runtime's EditTextWrapper: an EditText wrapper (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

/**
 * Only TextChanged and focus events are wired here; no EnterPressed or Click event is raised,
 * unlike B4A's EditText.
 */
public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    // Wires TextChanged(old, new) and BeginEdit/EndEdit (focus gained/lost) when their subs exist.
    public void Initialize(BA ba, String eventName) {
        EditText v = new EditText(ba.context);
        setObject(v);
        String ev = eventName.toLowerCase(BA.cul);
        if (ba.subExists(ev + "_textchanged"))
            v.addTextChangedListener(new TextWatcher() {
                String old;
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ba.raiseEvent(v, ev + "_textchanged", old, s.toString());
                }
                public void afterTextChanged(Editable s) {}
            });
        if (ba.subExists(ev + "_beginedit") || ba.subExists(ev + "_endedit"))
            v.setOnFocusChangeListener((view, hasFocus) -> ba.raiseEvent(view, ev + (hasFocus ? "_beginedit" : "_endedit")));
    }

    public void setHint(String hint) { getObject().setHint(hint); }
    public void setInputType(int type) { getObject().setInputType(type); }
}
