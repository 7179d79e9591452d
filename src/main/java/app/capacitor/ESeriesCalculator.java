/*
 * Finds, for one target value, the closest standard value in each of six E series, with a percent
 * error and a digit code for each. The constructor does all the work once. It scales the target
 * into the 100 to 1000 decade by powers of ten and picks a series member with nearestValue. It
 * then scales the pick back, caps it at a per-series ceiling, measures the error against the
 * unscaled target and encodes the result with toDigits. Callers read the public fields after
 * construction, and the two static methods keep no state of their own.
 */
package app.capacitor;

import kotlin.text.CharsKt;
import kotlin.collections.ArraysKt;
import app.util.StringUtils;

public final class ESeriesCalculator {

    /**
     * The value as passed in, before any scaling; every error field divides by it.
     */
    public final double target;

    /**
     * This array and the five below hold series mantissas in ascending order, below 1000.
     * nearestValue stops at the first entry whose distance stops shrinking, so each array must
     * stay sorted. The constructor also reads each array's last entry to size its round-up
     * threshold.
     */
    public static final Integer[] e6Series = {100, 150, 220, 330, 470, 680};

    public static final Integer[] e12Series = {100, 120, 150, 180, 220, 270, 330, 390, 470, 560, 680, 820};

    public static final Integer[] e24Series = {100, 110, 120, 130, 150, 160, 180, 200, 220, 240, 270, 300, 330, 360, 390, 430, 470, 510, 560, 620, 680, 750, 820, 910};

    public static final Integer[] e48Series = {100, 105, 110, 115, 121, 127, 133, 140, 147, 154, 162, 169, 178, 187, 196, 205, 215, 226, 237, 249, 261, 274, 287, 301, 316, 332, 348, 365, 383, 402, 422, 442, 464, 487, 511, 536, 562, 590, 619, 649, 681, 715, 750, 787, 825, 866, 909, 953};

    public static final Integer[] e96Series = {100, 102, 105, 107, 110, 113, 115, 118, 121, 124, 127, 130, 133, 137, 140, 143, 147, 150, 154, 158, 162, 165, 169, 174, 178, 182, 187, 191, 196, 200, 205, 210, 215, 221, 226, 232, 237, 243, 249, 255, 261, 267, 274, 280, 287, 294, 301, 309, 316, 324, 332, 340, 348, 357, 365, 374, 383, 392, 402, 412, 422, 432, 442, 453, 464, 475, 487, 499, 511, 523, 536, 549, 562, 576, 590, 604, 619, 634, 649, 665, 681, 698, 715, 732, 750, 768, 787, 806, 825, 845, 866, 887, 909, 931, 953, 976};

    public static final Integer[] e192Series = {100, 101, 102, 104, 105, 106, 107, 109, 110, 111, 113, 114, 115, 117, 118, 120, 121, 123, 124, 126, 127, 129, 130, 132, 133, 135, 137, 138, 140, 142, 143, 145, 147, 149, 150, 152, 154, 156, 158, 160, 162, 164, 165, 167, 169, 172, 174, 176, 178, 180, 182, 184, 187, 189, 191, 193, 196, 198, 200, 203, 205, 208, 210, 213, 215, 218, 221, 223, 226, 229, 232, 234, 237, 240, 243, 246, 249, 252, 255, 258, 261, 264, 267, 271, 274, 277, 280, 284, 287, 291, 294, 298, 301, 305, 309, 312, 316, 320, 324, 328, 332, 336, 340, 344, 348, 352, 357, 361, 365, 370, 374, 379, 383, 388, 392, 397, 402, 407, 412, 417, 422, 427, 432, 437, 442, 448, 453, 459, 464, 470, 475, 481, 487, 493, 499, 505, 511, 517, 523, 530, 536, 542, 549, 556, 562, 569, 576, 583, 590, 597, 604, 612, 619, 626, 634, 642, 649, 657, 665, 673, 681, 690, 698, 706, 715, 723, 732, 741, 750, 759, 768, 777, 787, 796, 806, 816, 825, 835, 845, 856, 866, 876, 887, 898, 909, 920, 931, 942, 953, 965, 976, 988};

    /**
     * These start as empty arrays and are replaced by toDigits at the end of the constructor; a
     * result below 0.1 leaves them empty.
     */
    public Integer[] digitsE6;
    public Integer[] digitsE12;
    public Integer[] digitsE24;
    public Integer[] digitsE48;
    public Integer[] digitsE96;
    public Integer[] digitsE192;

    /**
     * Each holds the closest series value scaled back to the target's decade, then capped by the
     * checks in the constructor.
     */
    public double nearestE6;
    public double nearestE12;
    public double nearestE24;
    public double nearestE48;
    public double nearestE96;
    public double nearestE192;

    /**
     * Each error is |target − nearest| / target × 100; a target of 400 picks 330 in E6, giving 70
     * / 400 × 100 = 17.5.
     */
    public final double errorE6;
    public final double errorE12;
    public final double errorE24;
    public final double errorE48;
    public final double errorE96;
    public final double errorE192;

    public ESeriesCalculator(double value) {
        this.target = value;
        digitsE6 = new Integer[0];
        digitsE12 = new Integer[0];
        digitsE24 = new Integer[0];
        digitsE48 = new Integer[0];
        digitsE96 = new Integer[0];
        digitsE192 = new Integer[0];

        // Counts decade shifts: it is negative when the value was multiplied up and positive when
        // it was divided down, and is undone later with 10^exponent.
        int exponent = 0;

        // Normalize the value into the 100..1000 range and keep the decade exponent
        if (value < 100.0) {
            // Example: 4.7 becomes 470 with exponent = -2, and 22000 becomes 220 with exponent = 2.
            // Afterwards the value lies in 100..1000 inclusive.
            while (value < 100.0) {
                value *= 10.0;
                exponent--;
            }
        } else if (value > 1000.0) {
            // Exactly 1000 is not above 1000, so it stays as it is; no series contains 1000, which
            // is reached only through the round-up branch below.
            while (value > 1000.0) {
                value /= 10.0;
                exponent++;
            }
        }

        // Values closer to 1000 than half the gap above the series maximum round up to the next decade
        double top = 1000.0;
        // threshold uses integer division, so a gap of 179 gives 89. When the series {1000} is
        // chosen, nearest is 1000 and the result is 10^(exponent+3). For example, 975 with
        // exponent = 0 yields 1000.
        int threshold = (1000 - ArraysKt.last(e6Series).intValue()) / 2;
        // For E6 the threshold is (1000 − 680) / 2 = 160. A normalized 900 gives 1000 − 900 = 100
        // < 160 and becomes 1000. A normalized 800 gives 200, so it is searched in e6Series and
        // returns 680.
        double nearest = nearestValue(value, top - value < threshold ? new Integer[]{(int) top} : e6Series);
        // Scaling back: 470 with exponent −2 gives 470 × 10^−2, i.e. 4.7 up to floating-point
        // rounding.
        nearestE6 = nearest * Math.pow(10.0, exponent);

        threshold = (1000 - ArraysKt.last(e12Series).intValue()) / 2;
        nearest = nearestValue(value, top - value < threshold ? new Integer[]{(int) top} : e12Series);
        nearestE12 = nearest * Math.pow(10.0, exponent);

        threshold = (1000 - ArraysKt.last(e24Series).intValue()) / 2;
        nearest = nearestValue(value, top - value < threshold ? new Integer[]{(int) top} : e24Series);
        nearestE24 = nearest * Math.pow(10.0, exponent);

        threshold = (1000 - ArraysKt.last(e48Series).intValue()) / 2;
        nearest = nearestValue(value, top - value < threshold ? new Integer[]{(int) top} : e48Series);
        nearestE48 = nearest * Math.pow(10.0, exponent);

        threshold = (1000 - ArraysKt.last(e96Series).intValue()) / 2;
        nearest = nearestValue(value, top - value < threshold ? new Integer[]{(int) top} : e96Series);
        nearestE96 = nearest * Math.pow(10.0, exponent);

        // E192 leaves only (1000 − 988) / 2 = 6, so only normalized values above 994 round up to
        // the next decade.
        threshold = (1000 - ArraysKt.last(e192Series).intValue()) / 2;
        nearest = nearestValue(value, top - value < threshold ? new Integer[]{(int) top} : e192Series);
        nearestE192 = nearest * Math.pow(10.0, exponent);

        // Fix values with highest order of magnitude

        if (nearestE6 > 6800000) {
            // Each cap is the series' last value times 10^4. A target of 9,000,000 normalizes to
            // 900 with exponent 4, rounds up to 1000 and yields 10,000,000, which is cut back to
            // 6,800,000. Its E6 error is then about 24.4.
            nearestE6 = 6800000;
        }

        if (nearestE12 > 8200000) {
            nearestE12 = 8200000;
        }

        if (nearestE24 > 9100000) {
            nearestE24 = 9100000;
        }

        if (nearestE48 > 9530000) {
            nearestE48 = 9530000;
        }

        if (nearestE96 > 9760000) {
            nearestE96 = 9760000;
        }

        if (nearestE192 > 9880000) {
            nearestE192 = 9880000;
        }

        // Calculate error for each series of values

        errorE6 = Math.abs(target - nearestE6) / target * 100;
        errorE12 = Math.abs(target - nearestE12) / target * 100.0;
        errorE24 = Math.abs(target - nearestE24) / target * 100.0;
        errorE48 = Math.abs(target - nearestE48) / target * 100.0;
        errorE96 = Math.abs(target - nearestE96) / target * 100.0;
        errorE192 = Math.abs(target - nearestE192) / target * 100.0;

        // Encoding runs after capping, which keeps every value below the 10,000,000 limit in
        // toDigits; the second argument selects the series, 1 for E6 up to 6 for E192.
        digitsE6 = toDigits(nearestE6, 1);
        digitsE12 = toDigits(nearestE12, 2);
        digitsE24 = toDigits(nearestE24, 3);
        digitsE48 = toDigits(nearestE48, 4);
        digitsE96 = toDigits(nearestE96, 5);
        digitsE192 = toDigits(nearestE192, 6);
    }

    /**
     * Walks the ascending series and returns the entry before the first one whose distance is not
     * smaller than the best so far; if distances keep shrinking, the last entry wins. Ties go to
     * the lower value: for 400 in e6Series, 330 is at distance 70 and 470 is also at 70, which is
     * not smaller, so 330 is returned. The starting bound of 1000 exceeds any distance from a
     * target in 100..1000 to the first entry.
     */
    public static double nearestValue(double target, Integer[] series) {
        double smallestError = 1000.0;

        for (int i = 0; i < series.length; ++i) {
            double error = Math.abs(target - series[i]);
            if (error < smallestError) {
                smallestError = error;
            } else {
                return series[i - 1];
            }
        }

        return series[series.length - 1];
    }

    /**
     * Returns the significant digits followed by a multiplier code, plus a trailing constant for
     * types 2 to 6. Types 1 to 3 keep two digits and the others keep three. Example, type 1 with
     * 4700: "4700.0" becomes "47000", which is cut to "47", and the code is 2, giving {4, 7, 2}.
     */
    public static Integer[] toDigits(double value, int type) {
        // The bounds keep String.valueOf in plain decimal form, since Double.toString switches to
        // exponent notation from 10^7 up and below 10^-3.
        if (value >= 10000000.0 || value < 0.1) {
            return new Integer[]{};
        }
        int digitCount = 3;
        int multiplierCode;

        // E6, E12 and E24 values keep two significant digits
        if (type == 1 || type == 2 || type == 3) digitCount = 2;

        // For 1.0 with three digits, "1.0" loses its point to become "10" and is padded to "100".
        String digits = String.valueOf(value);
        digits = StringUtils.replace(digits, ".", "");
        // Below 1 the two significant digits follow the leading zeros (0.47 gives 47 with x0.01).
        if (digitCount == 2) digits = digits.replaceFirst("^0+", "");
        while (digits.length() < digitCount) digits += "0";
        // Digits beyond the kept count are dropped by truncation, not rounded.
        digits = digits.substring(0, digitCount);

        if (type == 1 || type == 2 || type == 3) {
            // Two-digit codes count the powers of ten after the digits, so 4700 gives 47 and code
            // 2 (47 × 10^2). Values from 10 to 99 give 0, from 1 to 9.99 give 10, and values below
            // 1 give 11.
            if (value >= 1000000) multiplierCode = 5;
            else if (value >= 100000) multiplierCode = 4;
            else if (value >= 10000) multiplierCode = 3;
            else if (value >= 1000) multiplierCode = 2;
            else if (value >= 100) multiplierCode = 1;
            else if (value >= 10) multiplierCode = 0;
            else if (value >= 1) multiplierCode = 10;
            else multiplierCode = 11;
        } else {
            // Three digits take one more place, so the code is one lower for the same value: 4870
            // gives 487 and code 1. Values from 10 to 99 give 10, and values below 10 give 11.
            if (value >= 1000000) multiplierCode = 4;
            else if (value >= 100000) multiplierCode = 3;
            else if (value >= 10000) multiplierCode = 2;
            else if (value >= 1000) multiplierCode = 1;
            else if (value >= 100) multiplierCode = 0;
            else if (value >= 10) multiplierCode = 10;
            else multiplierCode = 11;
        }

        // Type 0 throws NullPointerException through throw null. Type 1 and any unlisted type fall
        // to default and get no trailing constant. Types 4 to 6 read a third character, which the
        // padding to digitCount guarantees.
        switch (type) {
            case 0:
                throw null;
            case 2:
                return new Integer[]{CharsKt.digitToInt(digits.charAt(0)), CharsKt.digitToInt(digits.charAt(1)), multiplierCode, 11};
            case 3:
                return new Integer[]{CharsKt.digitToInt(digits.charAt(0)), CharsKt.digitToInt(digits.charAt(1)), multiplierCode, 10};
            case 4:
                return new Integer[]{CharsKt.digitToInt(digits.charAt(0)), CharsKt.digitToInt(digits.charAt(1)), CharsKt.digitToInt(digits.charAt(2)), multiplierCode, 2};
            case 5:
                return new Integer[]{CharsKt.digitToInt(digits.charAt(0)), CharsKt.digitToInt(digits.charAt(1)), CharsKt.digitToInt(digits.charAt(2)), multiplierCode, 1};
            case 6:
                return new Integer[]{CharsKt.digitToInt(digits.charAt(0)), CharsKt.digitToInt(digits.charAt(1)), CharsKt.digitToInt(digits.charAt(2)), multiplierCode, 5};
            default:
                return new Integer[]{CharsKt.digitToInt(digits.charAt(0)), CharsKt.digitToInt(digits.charAt(1)), multiplierCode};
        }
    }
}
