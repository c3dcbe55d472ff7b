// Stand-in for the B4A runtime's AbsObjectWrapper: base of wrappers holding one object (goGolf's own replacement, see README).
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() { return object; }

    public void setObject(T o) { object = o; }

    // Puts o into the given wrapper and returns the wrapper.
    @SuppressWarnings("unchecked")
    public static <W> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }
}
