/*
 * Robolectric tests that each exercise one small data helper on its own. A SQLite wrapper must
 * bind query arguments and roll back a transaction that was never marked successful. A Parcelable
 * saved state must keep each string key paired with its Bundle across a write and read. A Parcel
 * stream must find keyed fields and nested sub-streams. A byte-buffer window must read 16-bit
 * values only within its length. Every test builds its own objects, so no state passes between
 * tests.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;

import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import app.bytes.ShortWindow;
import app.sqlite.DatabaseWrapper;
import app.state.ExtendableSavedState;
import parcel.ParcelStream;

@RunWith(RobolectricTestRunner.class)
public class LibDataTest {

    @Test
    public void queryBindsArgumentsThroughCursorFactory() {
        // SQLiteDatabase.create(null) opens an in-memory database, so each run starts with no
        // tables and leaves nothing on disk.
        DatabaseWrapper db = new DatabaseWrapper(SQLiteDatabase.create(null));
        db.execSql("CREATE TABLE t (k TEXT, v INTEGER)");
        db.execSql("INSERT INTO t VALUES ('a', 1), ('b', 2)");
        // The single placeholder is bound to "b", so only the row ('b', 2) matches. A count of 1
        // and a value of 2 show that the argument reached the query.
        try (Cursor c = db.rawQuery(new SimpleSQLiteQuery("SELECT v FROM t WHERE k = ?", new Object[] {"b"}))) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
        // A transaction ended without being marked successful is rolled back.
        db.beginTransaction();
        // This deletes both rows, but endTransaction follows with no setTransactionSuccessful, so
        // the delete is undone.
        db.execSql("DELETE FROM t");
        db.endTransaction();
        db.beginTransaction();
        db.execSql("DELETE FROM t WHERE k = 'a'");
        // Marking success before endTransaction commits this delete, leaving only 'b'. A count of
        // 1 at the query below therefore also proves the earlier full delete was rolled back; had
        // it stuck, the count would be 0.
        db.setTransactionSuccessful();
        db.endTransaction();
        try (Cursor c = db.query("SELECT k FROM t")) {
            assertEquals(1, c.getCount());
        }
        db.close();
    }

    @Test
    public void savedStateWritesAndReadsBackItsNamedBundles() {
        Bundle first = new Bundle();
        first.putInt("n", 1);
        // The parcel is filled by hand in the order this test has createFromParcel read it: a null
        // Parcelable, the entry count 2, the keys, then the Bundles in the same order as the keys.
        Parcel in = Parcel.obtain();
        in.writeParcelable(null, 0);
        in.writeInt(2);
        // The keys go in as "z" then "a", not in sorted order. If the pairing followed sorted keys
        // instead of position, "z" would get the empty Bundle and the getInt check below would
        // fail.
        in.writeStringArray(new String[] {"z", "a"});
        in.writeTypedArray(new Bundle[] {first, new Bundle()}, 0);
        // The parcel must be rewound before reading, or createFromParcel would start after the
        // last written byte.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        // Writing the parsed state out and parsing it again checks the full round trip, not just
        // the hand-built parcel.
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertEquals(2, back.states.size());
        // Each key stays paired with its own Bundle.
        assertEquals(1, back.states.get("z").getInt("n"));
        assertTrue(back.states.get("a").isEmpty());
    }

    @Test
    public void parcelStreamFindsKeyedFieldsAndSubStreams() {
        Parcel p = Parcel.obtain();
        // Field 1 holds a nested stream written through copy(). Fields 2 and 3 follow at the top
        // level, and field 3 is closed by the final endField.
        ParcelStream w = new ParcelStream(p);
        w.startField(1);
        // The sub-stream writes into the same Parcel p, which the reads through r and rsub below
        // depend on.
        ParcelStream sub = w.copy();
        sub.startField(1);
        sub.writeInt(5);
        sub.endField();
        w.startField(2);
        w.writeString("x");
        w.startField(3);
        w.writeByteArray(new byte[] {1, 2});
        w.endField();

        // Rewinding to 0 lets a new stream read back what w wrote from the start.
        p.setDataPosition(0);
        ParcelStream r = new ParcelStream(p);
        assertTrue(r.seekToKey(1));
        ParcelStream rsub = r.copy();
        assertTrue(rsub.seekToKey(1));
        assertEquals(5, rsub.readInt());
        // The sub-stream ends with field 1 of its parent.
        assertFalse(rsub.seekToKey(2));
        assertTrue(r.seekToKey(3));
        assertArrayEquals(new byte[] {1, 2}, r.readByteArray());
        // Field 2 was passed on the way to 3.
        assertFalse(r.seekToKey(2));
        p.recycle();
    }

    @Test
    public void shortWindowReadsInsideItsLengthOnly() {
        ShortWindow window = new ShortWindow();
        // With offset 2 in bytes and big-endian order, index 0 reads bytes 2 and 3 (0, 7) and
        // gives 7, and index 1 reads bytes 4 and 5 (0, 9) and gives 9. Length 2 counts shorts, so
        // index 2 falls outside the window and gives 0.
        window.buffer = ByteBuffer.wrap(new byte[] {0, 0, 0, 7, 0, 9});
        window.offset = 2;
        window.length = 2;
        assertEquals(7, window.shortAt(0));
        assertEquals(9, window.shortAt(1));
        assertEquals(0, window.shortAt(2));
    }
}
