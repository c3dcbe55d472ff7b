// Stand-in for the B4A runtime's Map: an insertion-ordered map wrapper (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;
import java.util.LinkedHashMap;

public class Map {
	public static class MyMap extends LinkedHashMap<Object, Object> {
	}

	private MyMap map;

	public void Initialize() { map = new MyMap(); }
	public void Put(Object key, Object value) { map.put(key, value); }
	public Object Get(Object key) { return map.get(key); }
	public Object GetDefault(Object key, Object defaultValue) { return map.containsKey(key) ? map.get(key) : defaultValue; }
	public void Clear() { map.clear(); }
	public MyMap getObject() { return map; }
	public void setObject(MyMap m) { map = m; }

	// A snapshot of the keys, in insertion order.
	public BA.IterableList Keys() {
		final Object[] keys = map.keySet().toArray();
		return new BA.IterableList() {
			public int getSize() { return keys.length; }
			public Object Get(int index) { return keys[index]; }
		};
	}
}
