/*
 * Adapts an Android SQLiteProgram to the SupportSQLiteProgram interface by forwarding each bind,
 * clearBindings and close call to the held program.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public class SqliteStatement implements SupportSQLiteProgram {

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
     * Takes the value before the index, the reverse order of the interface method, and reorders
     * them for the program call.
     */
    public final void bindString(String value, int index) {
        program.bindString(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        // Swaps the arguments into the value-first overload, so both bindString forms reach
        // program.bindString(index, value).
        bindString(value, index);
    }

    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void clearBindings() {
        program.clearBindings();
    }

    @Override
    public final void close() {
        program.close();
    }
}
