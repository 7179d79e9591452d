/*
 * Reads and writes values in an Android Parcel as a sequence of keyed fields, each headed by its
 * total size and its key. Writers call startField before each field's values and endField after
 * the last one, which back-fills the size. Readers call seekToKey to hop from header to header
 * within their range, then the typed read methods. copy gives a nested stream bounded to the found
 * field that shares the method and class caches.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelStream extends ParcelBase {
    public final Parcel parcel;
    /**
     * Maps each written key to the parcel offset of its header, so endField can patch that field's
     * size.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    public final int startPosition;
    public final int endPosition;
    public final String indent;
    /**
     * Offset of the next header not yet read; seekToKey advances it by each field's size.
     */
    public int readPosition;
    /**
     * Key of the field open for writing, or -1 when none is open.
     */
    public int currentKey = -1;
    /**
     * Key from the last header read, or -1 before any; '-' sorts before every digit, so the first
     * seek for a non-negative key never stops on it.
     */
    public int nextKey = -1;

    @Override
    public final ParcelStream copy() {
        // After a successful seek, readPosition is the end of the found field, so the copy reads
        // only that field; with no seek yet, it covers the rest of this stream's range.
        return new ParcelStream(parcel, parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                indent + "  ", methodCache, secondMethodCache, classCache);
    }

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
             new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelStream(
        Parcel parcel, int start, int end, String indent,
        ArrayMap<String, Method> methodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache
        ) {
        super(methodCache, secondMethodCache, classCache);
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        readPosition = start;
        this.indent = indent;
    }

    @Override
    public final boolean readBoolean() {
        // Any nonzero int reads as true, matching the 1 or 0 that writeBoolean stores.
        return parcel.readInt() != 0;
    }

    // The length is stored once by writeByteArray and once more by Parcel.writeByteArray itself.
    @Override
    public final byte[] readByteArray() {
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Skips field by field (size, key) until the key is found or passed.
    @Override
    public final boolean seekToKey(int key) {
        while (readPosition < endPosition) {
            if (nextKey == key) return true;
            // Fields are expected in order of their keys' decimal text, so a header key that sorts
            // after the wanted one ends the search, e.g. nextKey 2 against key 10.
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(readPosition);
            int size = parcel.readInt();
            nextKey = parcel.readInt();
            // size includes the header, so this lands on the next field; on success the parcel sits
            // at the found field's data.
            readPosition += size;
        }
        return nextKey == key;
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Classes inside the parcelable are resolved with this class's loader.
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }

    // Writes a field header: a size placeholder filled in by endField, then the key.
    @Override
    public final void startField(int key) {
        // Closing the previous field here means only the last field needs an explicit endField.
        endField();
        currentKey = key;
        fieldPositions.put(key, parcel.dataPosition());
        writeInt(0);
        writeInt(key);
    }

    @Override
    public final void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] val) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public final void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public final void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public final void writeString(String val) {
        parcel.writeString(val);
    }

    // Stores the size of the current field at the start of its header.
    public final void endField() {
        if (currentKey < 0) return;
        final int fieldStart = fieldPositions.get(currentKey);
        final int fieldEnd = parcel.dataPosition();
        parcel.setDataPosition(fieldStart);
        // The size covers the 8-byte header too: a field started at offset 100 holding one int
        // ends at 112 and stores 12.
        parcel.writeInt(fieldEnd - fieldStart);
        // Restoring the end offset lets the next write append after this field.
        parcel.setDataPosition(fieldEnd);
    }
}
