package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import model.ChoiceOption;

/**
 * The app's unit helper: the unit options of an input dimension and values
 * formatted with their unit. Dimension codes: 2 voltage, 3 resistance, 4 current, 5 capacitance,
 * 6 inductance, 7 power, 8 frequency, 9 battery capacity, 10 time constant, 11 runtime in hours,
 * 16 voltage gain, 17 power gain, 18 and 19 decibels, 20 dBm, 21 energy.
 */
public final class Units {

    private static final String[] PREFIXES = {"p", "n", "µ", "m", "", "k", "M", "G"};

    private Units() {}

    /** The unit symbol of a dimension; gains have none. */
    private static String unit(int dim) {
        switch (dim) {
            case 2: return "V";
            case 3: return "Ω";
            case 4: return "A";
            case 5: return "F";
            case 6: return "H";
            case 7: return "W";
            case 8: return "Hz";
            case 9: return "Ah";
            case 10: return "s";
            case 11: return "h";
            case 18: case 19: return "dB";
            case 20: return "dBm";
            case 21: return "J";
            default: return "";
        }
    }

    /** Index in PREFIXES of the first option, number of options (at most three), option checked first. */
    private static int[] layout(int dim) {
        switch (dim) {
            case 2: case 7: return new int[]{3, 3, 1};
            case 3: case 8: return new int[]{4, 3, 0};
            case 4: return new int[]{2, 3, 2};
            case 5: return new int[]{0, 3, 2};
            case 6: return new int[]{2, 3, 1};
            case 9: return new int[]{3, 2, 0};
            default: return new int[]{4, 1, 0};
        }
    }

    /** The unit options of a dimension, e.g. mV, V (checked), kV for voltage. */
    public static List<ChoiceOption> options(int dim) {
        int[] layout = layout(dim);
        List<ChoiceOption> options = new ArrayList<>();
        for (int i = 0; i < layout[1]; i++) {
            int prefix = layout[0] + i;
            options.add(new ChoiceOption(PREFIXES[prefix] + unit(dim), Math.pow(10.0d, 3 * (prefix - 4)), i == layout[2]));
        }
        return options;
    }

    /** The value with its unit, SI-prefixed where the unit takes prefixes: format(3, 4700) is "4.7 kΩ". */
    public static String format(int dim, double value) {
        String unit = unit(dim);
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (value + " " + unit).trim();
        }
        int prefix = 0;
        boolean scaled = (dim >= 2 && dim <= 8) || dim == 10 || dim == 21;
        if (scaled && value != 0.0d) {
            prefix = Math.max(-4, Math.min(3, (int) Math.floor(Math.log10(Math.abs(value)) / 3)));
        }
        BigDecimal number = round(value, prefix);
        if (number.abs().compareTo(BigDecimal.valueOf(1000)) >= 0 && scaled && prefix < 3) {
            number = round(value, ++prefix);
        }
        return (number.stripTrailingZeros().toPlainString() + " " + PREFIXES[prefix + 4] + unit).trim();
    }

    private static BigDecimal round(double value, int prefix) {
        return new BigDecimal(String.valueOf(value / Math.pow(10.0d, 3 * prefix))).setScale(3, RoundingMode.HALF_UP);
    }
}
