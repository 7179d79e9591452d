package app.util;

import java.text.DecimalFormat;

/** Numbers in engineering notation with an SI prefix and no unit: 4700 reads "4.7k". */
public final class NumberFormatter {

    private static final String[] PREFIXES = {"p", "n", "μ", "m", "", "k", "M", "G", "T"};

    private NumberFormatter() {}

    public static String format(double value) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) return new DecimalFormat("#.###").format(value);
        int group = (int) Math.floor(Math.log10(Math.abs(value)) / 3);
        group = Math.max(-4, Math.min(4, group));
        double mantissa = value / Math.pow(1000, group);
        // Rounding may carry the mantissa to 1000: 999.9996 becomes 1k.
        if (Math.abs(Math.round(mantissa * 1000) / 1000.0) >= 1000 && group < 4) {
            group++;
            mantissa /= 1000;
        }
        return new DecimalFormat("#.###").format(mantissa) + PREFIXES[group + 4];
    }
}
