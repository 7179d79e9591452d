package app.util;

/** String helpers shared by the calculators and the part drawings. */
public final class StringUtils {

    private StringUtils() {}

    /** {@code text} with every occurrence of {@code target} replaced. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
