// Stand-in for the B4A runtime's streams File: holder of OutputStreamWrapper (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.IOException;
import java.io.OutputStream;

public class File {
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException { getObject().close(); }
    }
}
