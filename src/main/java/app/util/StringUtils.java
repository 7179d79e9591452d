package app.util;

/** String helpers shared by the calculators and the part drawings. */
public final class StringUtils {

    private StringUtils() {}

    /** {@code text} with every occurrence of {@code target} replaced. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** {@code svg} with the placeholder fill colour {@code placeholder} replaced by {@code color}. */
    public static String replaceFill(String svg, String placeholder, String color) {
        return replace(svg, placeholder, color);
    }

    /** Whether an SMD code uses R as its decimal point. */
    public static boolean isSmdCode(CharSequence code) {
        return code.toString().contains("R");
    }
}
