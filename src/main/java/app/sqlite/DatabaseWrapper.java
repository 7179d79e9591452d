/*
 * Wraps an Android SQLiteDatabase behind a small Closeable API. Transaction calls, SQL execution,
 * path lookup and close pass straight to the held database. Queries go through rawQueryWithFactory
 * with a QueryCursorFactory built from a SupportSQLiteQuery.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public final class DatabaseWrapper implements Closeable {

    /**
     * Passed as the selection arguments on every query, so the call itself binds no string
     * arguments.
     */
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final void close() {
        database.close();
    }

    public final void execSql(String sql) {
        database.execSQL(sql);
    }

    public final String getPath() {
        return database.getPath();
    }

    public final Cursor rawQuery(final SupportSQLiteQuery supportQuery) {
        // The query object reaches the cursor factory, while only its SQL text goes to the
        // database call.
        return database.rawQueryWithFactory(new QueryCursorFactory(supportQuery), supportQuery.getSql(), NO_ARGS, null);
    }

    public final Cursor query(String sql) {
        // Wrapping plain SQL in a SimpleSQLiteQuery sends it down the same factory-based path as
        // rawQuery.
        return rawQuery(new SimpleSQLiteQuery(sql));
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
