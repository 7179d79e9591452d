/*
 * Saves a view's state together with a string-keyed map of Bundles through a Parcel. writeToParcel
 * writes the super state, the map size, an array of keys and an array of Bundles in that order.
 * The Parcel constructor reads them back in the same order, so the two must change together.
 * CREATOR builds instances from a Parcel, with or without a class loader.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * A saved state that also persists a map of named Bundle states.
 */
public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Read the map from string/bundle arrays.
        final int size = in.readInt();
        // The size is written separately because readStringArray and readTypedArray fill a
        // preallocated array and fail if its length differs from the stored one.
        final String[] keys = new String[size];
        in.readStringArray(keys);
        final Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        states = new SimpleArrayMap<>(size);
        // Update the map with the de-serialized objects.
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }

    // Not supported; always throws.
    public ExtendableSavedState() {
        super(EMPTY_STATE);
        throw new NullPointerException();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the super state itself instead of calling super.writeToParcel, matching what
        // AbsSavedState(Parcel, ClassLoader) reads first.
        dest.writeParcelable(getSuperState(), flags);
        final int size = states.size();
        dest.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] values = new Bundle[size];
        // Save the map into string/bundle arrays.
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + '}';
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;

    static {
        CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
            @Override
            public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new ExtendableSavedState(in, loader);
            }

            @Override
            public ExtendableSavedState createFromParcel(Parcel in) {
                return new ExtendableSavedState(in, null);
            }

            @Override
            public ExtendableSavedState[] newArray(int size) {
                return new ExtendableSavedState[size];
            }
        };
    }
}
