// Stand-in for the B4A runtime's ContentResolverWrapper: ContentResolver queries (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * Query runs at once on the application's ContentResolver; the event name given to Initialize is
 * not used.
 */
public class ContentResolverWrapper {
    private ContentResolver resolver;

    public void Initialize(String eventName) { resolver = BA.applicationContext.getContentResolver(); }

    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(resolver.query(uri.uri, projection, selection, selectionArgs, sortOrder));
        return c;
    }

    public static class UriWrapper {
        private Uri uri;

        public void Parse(String s) { uri = Uri.parse(s); }
    }
}
