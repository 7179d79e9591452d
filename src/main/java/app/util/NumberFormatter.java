package app.util;

import java.text.DecimalFormat;

/** Numbers with an SI prefix from a thousand up and no unit: 4700 reads "4.7k", 0.47 stays "0.47". */
public final class NumberFormatter {

    private static final String[] PREFIXES = {"", "k", "M", "G", "T"};

    private NumberFormatter() {}

    public static String format(double value) {
        int group = 0;
        double mantissa = value;
        // Rounding may carry the mantissa to 1000: 999.9996 becomes 1k.
        while (Math.abs(Math.round(mantissa * 1000) / 1000.0) >= 1000 && group < PREFIXES.length - 1) {
            mantissa /= 1000;
            group++;
        }
        return new DecimalFormat("#.###").format(mantissa) + PREFIXES[group];
    }
}
