package app.util;

import java.util.Arrays;

/** Whether a value is one of the allowed ones. */
public final class RangeValidator {

    private RangeValidator() {}

    public static boolean isValid(Integer[] allowed, int value) {
        return Arrays.asList(allowed).contains(value);
    }
}
