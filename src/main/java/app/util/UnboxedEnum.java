package app.util;

/** R8's helpers for enums it unboxed to ints (1-based). */
public final class UnboxedEnum {

    private UnboxedEnum() {}

    /** The zero-based ordinal of an unboxed enum value. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** The unboxed values 1 to {@code count} of an enum with {@code count} constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
