package app.util;

/** R8's helpers for enums it unboxed to ints (1-based). */
public final class BandMath {

    private BandMath() {}

    /** The zero-based ordinal of an unboxed enum value. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
