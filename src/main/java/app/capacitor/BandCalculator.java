package app.capacitor;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.algosoftware.calculators.R;
import app.util.RangeValidator;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.Arrays;

/**
 * Base of the component code calculators that ElementFragment shows: range options, one Band per
 * column with its row labels, the decoded value and the drawing of the part.
 */
public abstract class BandCalculator {
    public final Context context;
    public final Resources resources;
    public final String type;
    public RangeOption[] ranges = new RangeOption[0];
    public int selectedRange;
    /** Whether the table starts with a column naming each row's colour. */
    public boolean hasHeader;
    public int rowCount;
    public Band[] bands = new Band[0];

    /** Colour names by row: black 0 to white 9, gold, silver. */
    public final Integer[] colorNames = {R.string.black_0, R.string.brown_1, R.string.red_2, R.string.orange_3, R.string.yellow_4, R.string.green_5, R.string.blue_6, R.string.violet_7, R.string.gray_8, R.string.white_9, R.string.gold_10, R.string.silver_11};
    public final Integer[] iconResIds = {R.drawable.i0_black, R.drawable.i1_brown, R.drawable.i2_red, R.drawable.i3_orange, R.drawable.i4_yellow, R.drawable.i5_green, R.drawable.i6_blue, R.drawable.i7_violet, R.drawable.i8_gray, R.drawable.i9_white, R.drawable.i10_gold, R.drawable.i11_silver};
    /** Text colour readable on each row's colour. */
    public final Integer[] colorResIds = {R.color.white_9, R.color.white_9, R.color.white_9, R.color.black_0, R.color.black_0, R.color.white_9, R.color.white_9, R.color.white_9, R.color.black_0, R.color.black_0, R.color.black_0, R.color.black_0};
    /** The first digit has no zero. */
    public final String[] band1Labels = {null, "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    public final String[] band2Labels = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /** Multiplier by colour position: 10^0 to 10^9, then gold 0.1 and silver 0.01. */
    public final Double[] multiplierValues = {1.0, 10.0, 100.0, 1e3, 1e4, 1e5, 1e6, 1e7, 1e8, 1e9, 0.1, 0.01};
    public final Integer[] e6Values = {10, 15, 22, 33, 47, 68};
    /** The E12 values, which read as both ±5% (E24) and ±10% (E12). */
    public final Integer[] ambiguousValues = {10, 12, 15, 18, 22, 27, 33, 39, 47, 56, 68, 82};
    /** E24 as two digits (10 to 91), then as three (100 to 910) for the three-digit codes. */
    public final Integer[] e24Values = withTenfold(10, 11, 12, 13, 15, 16, 18, 20, 22, 24, 27, 30, 33, 36, 39, 43, 47, 51, 56, 62, 68, 75, 82, 91);
    /** E96 in order, so EIA-96 code n is eia96Values[n - 1]. */
    public final Integer[] eia96Values = ESeriesCalculator.e96Series;
    public final Integer[] e96Values = eia96Values;
    public final Integer[] e48Values = ESeriesCalculator.e48Series;
    public final Integer[] e192Values = ESeriesCalculator.e192Series;
    /** "%1$s" the series, "%2$s" the tolerance. */
    public final String errorFormat;

    /** Drawing colours by colour name, for the SVG fills. */
    private static final int[] FILL_NAMES = {R.string.black_0, R.string.brown_1, R.string.red_2, R.string.orange_3, R.string.yellow_4, R.string.green_5, R.string.blue_6, R.string.violet_7, R.string.gray_8, R.string.white_9, R.string.gold_10, R.string.silver_11, R.string.pink_12};
    private static final String[] FILLS = {"#000000", "#8B4513", "#FF0000", "#FFA500", "#FFFF00", "#008000", "#0000FF", "#8A2BE2", "#808080", "#FFFFFF", "#D4AF37", "#C0C0C0", "#FFC0CB"};

    public BandCalculator(Context context, String type) {
        this.context = context;
        this.resources = context.getResources();
        this.type = type;
        this.errorFormat = context.getString(R.string.notInSeries);
    }

    /** The part drawn with the current selections, in the theme's text colour. */
    public abstract SVG buildImage() throws SVGParseException;

    /** The decoded value (top) and a note or warning (bottom, null for none). */
    public abstract Result compute();

    /** Switches to range {@code index} and rebuilds the bands. */
    public abstract void setRange(int index);

    /** Row colour names, shown in the header column. */
    public Integer[] getColors() {
        return colorNames;
    }

    /** Cell background by row. */
    public Integer[] getIconResIds() {
        return iconResIds;
    }

    /** Cell text colour by row. */
    public Integer[] getColorResIds() {
        return colorResIds;
    }

    private static Integer[] withTenfold(Integer... values) {
        Integer[] both = Arrays.copyOf(values, values.length * 2);
        for (int i = 0; i < values.length; i++) both[values.length + i] = values[i] * 10;
        return both;
    }

    /** The white-text drawing in night mode, the black-text one otherwise. */
    public final String pickThemeSvg(String black, String white) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? white : black;
    }

    /** The fill colour of band {@code band}'s selected row. */
    public final String colorName(int band) {
        int name = getColors()[bands[band].selected];
        for (int i = 0; i < FILL_NAMES.length; i++) {
            if (FILL_NAMES[i] == name) return FILLS[i];
        }
        return FILLS[0];
    }

    /**
     * A warning when the significant digits are not a value of the E series that the tolerance
     * belongs to; null when they are, or when the tolerance names no series.
     */
    public final String toleranceText(String tolerance, int digits) {
        String series;
        Integer[] values;
        switch (tolerance == null ? "" : tolerance.trim()) {
            case "±20%": series = "E6"; values = e6Values; break;
            case "±10%": series = "E12"; values = ambiguousValues; break;
            case "±5%": series = "E24"; values = e24Values; break;
            case "±2%": series = "E48"; values = e48Values; break;
            case "±1%": series = "E96"; values = e96Values; break;
            case "±0.5%": case "±0.25%": case "±0.1%": case "±0.05%": case "±0.02%": case "±0.01%":
                series = "E192"; values = e192Values; break;
            default: return null;
        }
        // Two-digit tables hold 10 to 91, three-digit ones 100 to 988: scale the digits to match.
        int scaled = digits;
        int top = values[0] < 100 ? 100 : 1000;
        while (scaled > 0 && scaled * 10 < top) scaled *= 10;
        while (scaled >= top && scaled % 10 == 0) scaled /= 10;
        if (RangeValidator.isValid(values, scaled)) return null;
        return String.format(errorFormat, series, tolerance.trim());
    }

    /** One column: its name, the label of each row (null where the row has none), the selected row. */
    public static final class Band {
        public final int nameRes;
        public int selected;
        public final String[] labels;

        public Band(int nameRes, int selected, String[] labels) {
            this.nameRes = nameRes;
            this.selected = selected;
            this.labels = labels;
        }

        /** The selected row's label. */
        public final String getLabel() {
            return labels[selected];
        }
    }

    /** A range tab: its title and the layout type it builds. */
    public static final class RangeOption {
        public final int nameRes;
        public final int type;

        public RangeOption(int nameRes, int type) {
            this.nameRes = nameRes;
            this.type = type;
        }
    }

    /** The value text and the optional second line. */
    public static final class Result {
        public final String topText;
        public final String bottomText;

        public Result(String topText, String bottomText) {
            this.topText = topText;
            this.bottomText = bottomText;
        }
    }
}
