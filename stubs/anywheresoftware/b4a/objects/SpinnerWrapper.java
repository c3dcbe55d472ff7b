// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * A Spinner over a string ArrayAdapter whose item views take textColor once it is set. The field
 * last drops repeated selections, so the selection that AddAll makes and picking the item already
 * shown raise no ItemClick.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;
    private Integer textColor;
    private int last = -1; // position last reported (or set by AddAll)

    // ItemClick(position, value) is raised when the selection moves to a different position.
    public void Initialize(BA ba, String eventName) {
        Spinner s = new Spinner(ba.context);
        adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convertView, parent);
                if (textColor != null) t.setTextColor(textColor);
                return t;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);
        setObject(s);
        String ev = eventName.toLowerCase(BA.cul) + "_itemclick";
        if (ba.subExists(ev))
            s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == last) return;
                    last = position;
                    ba.raiseEvent(s, ev, position, adapter.getItem(position));
                }
                public void onNothingSelected(AdapterView<?> parent) {}
            });
    }

    // Adds the items as strings; an empty spinner then selects its first item.
    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++) adapter.add(BA.ObjectToString(items.Get(i)));
        if (getObject().getSelectedItemPosition() < 0 && adapter.getCount() > 0) getObject().setSelection(0);
        last = getObject().getSelectedItemPosition();
    }

    public String getSelectedItem() {
        int p = getObject().getSelectedItemPosition();
        return p < 0 ? "" : adapter.getItem(p);
    }

    public void setTextColor(int color) {
        textColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setDropdownBackgroundColor(int color) { getObject().setPopupBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color)); }
}
