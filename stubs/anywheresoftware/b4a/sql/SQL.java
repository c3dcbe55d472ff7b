// Stand-in for the B4A runtime's SQL library, on android.database.sqlite (goGolf's own replacement, see README).
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String file, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}
	public Cursor ExecQuery(String query) { return db.rawQuery(query, null); }
	public Cursor ExecQuery2(String query, String[] args) { return db.rawQuery(query, args); }
	public void ExecNonQuery(String statement) { db.execSQL(statement); }
	// Binds Strings, numbers and null in list order.
	public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
		db.execSQL(statement, args.getObject().toArray());
	}
	public void BeginTransaction() { db.beginTransaction(); }
	public void TransactionSuccessful() { db.setTransactionSuccessful(); }
	public void EndTransaction() { db.endTransaction(); }

	public static class ResultSetWrapper {
		private Cursor c;

		public void setObject(Cursor cursor) { c = cursor; }
		public boolean NextRow() { return c.moveToNext(); }
		public String GetString(String column) { return c.getString(c.getColumnIndexOrThrow(column)); }
		public void Close() { c.close(); }
	}

	public static class CursorWrapper {
		private Cursor c;

		public void setObject(Cursor cursor) { c = cursor; }
		public void setPosition(int row) { c.moveToPosition(row); }
		public String GetString(String column) { return c.getString(c.getColumnIndexOrThrow(column)); }
		public void Close() { c.close(); }
	}
}
