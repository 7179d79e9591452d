/*
 * Cursor factory that carries a SupportSQLiteQuery. When the database has compiled the query and
 * asks for a cursor, it binds the query's arguments first and then returns a plain SQLiteCursor.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

/** Binds the query object's arguments to the compiled query, then makes the cursor. */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery supportQuery;

    public QueryCursorFactory(SupportSQLiteQuery supportQuery) {
        this.supportQuery = supportQuery;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // Binding comes first because the cursor executes the compiled query with whatever is
        // bound to it. SqliteStatement adapts the compiled query as the target of bindTo.
        supportQuery.bindTo(new SqliteStatement(query));
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
