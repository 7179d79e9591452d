package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

/**
 * Bind indices are 1-based, as SQLiteProgram requires.
 */
public class SqliteStatement implements Closeable {

    public final SQLiteProgram program;

    public SqliteStatement(SQLiteProgram program) {
        this.program = program;
    }

    public final void bindNull(int index) {
        program.bindNull(index);
    }

    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public final void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    /**
     * Unlike the other bind methods, the value comes before the index here; the order is swapped
     * when passed on.
     */
    public final void bindString(String value, int index) {
        program.bindString(index, value);
    }

    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        program.close();
    }
}
