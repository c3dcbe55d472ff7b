// Stand-in for the B4A runtime's JSONParser and JSONGenerator, on Android's org.json (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) { tokener = new JSONTokener(text); }

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject((Map.MyMap) convert(tokener.nextValue()));
		return m;
	}

	// Objects -> MyMap (key order kept), arrays -> ArrayList, null -> null; numbers stay Integer/Long/Double.
	private static Object convert(Object o) {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(j.opt(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<>();
			for (int i = 0; i < a.length(); i++) l.add(convert(a.opt(i)));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}

	public static class JSONGenerator {
		private Map.MyMap map;

		public void Initialize(Map m) { map = m.getObject(); }

		// JSONObject(Map) wraps nested maps and lists itself.
		public String ToString() { return new JSONObject(map).toString(); }
	}
}
