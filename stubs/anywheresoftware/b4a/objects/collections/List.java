// Stand-in for the B4A runtime's List: a java.util.List wrapper (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List implements BA.IterableList {
	private java.util.List list;

	public void Initialize() { list = new ArrayList<Object>(); }
	public void Add(Object item) { list.add(item); }
	public void Clear() { list.clear(); }
	public Object Get(int index) { return list.get(index); }
	public int getSize() { return list.size(); }
	public java.util.List getObject() { return list; }
	public void setObject(java.util.List l) { list = l; }
}
