/*
 * Abstract reader and writer of keyed fields: subclasses implement the typed read and write
 * methods plus seekToKey and startField. The three caches are passed in and held by reference, so
 * any instances built from the same maps share them.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/** A stream of keyed fields; the caches are shared with every sub-stream made by copy. */
public abstract class ParcelBase {
    public final ArrayMap<String, Method> methodCache;
    public final ArrayMap<String, Method> secondMethodCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * The maps are stored as given, not copied, which is what lets copies share them.
     */
    public ParcelBase(ArrayMap<String, Method> methodCache, ArrayMap<String, Method> secondMethodCache,
                      ArrayMap<String, Class> classCache) {
        this.methodCache = methodCache;
        this.secondMethodCache = secondMethodCache;
        this.classCache = classCache;
    }

    public abstract ParcelBase copy();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    /**
     * Returns a boolean result; what counts as success is defined by each subclass.
     */
    public abstract boolean seekToKey(int key);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    /**
     * The write-side counterpart of seekToKey, taking the same int key before a field is written.
     */
    public abstract void startField(int key);

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] val);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable val);

    public abstract void writeString(String val);
}
