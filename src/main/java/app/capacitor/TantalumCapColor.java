/*
 * Turns a tantalum capacitor's colour bands into a value text. Two digit bands make a two-digit
 * number, the multiplier band scales it, and the voltage band adds its label. A warning is added
 * when RangeValidator rejects the number against e24Values. Every per-row array here has eleven
 * entries: rows 0 to 9 plus a pink row at index 10, and rowCount matches that. initBands fixes the
 * band order, which compute and buildImage both index by position. The three getter overrides
 * supply the per-row name, colour and icon arrays, and buildImage recolours a themed SVG by
 * replacing four placeholder fills.
 */
package app.capacitor;

import android.content.Context;

import com.algosoftware.calculators.R;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import app.util.NumberFormatter;
import app.util.RangeValidator;
import app.util.StringUtils;

public final class TantalumCapColor extends BandCalculator {

    /**
     * Index 10 is the pink row. colorNameRes, colorRes and colorIconRes must stay aligned with
     * each other and with the label arrays row by row.
     */
    public final Integer[] colorNameRes = {R.string.black_0, R.string.brown_1, R.string.red_2, R.string.orange_3, R.string.yellow_4, R.string.green_5, R.string.blue_6, R.string.violet_7, R.string.gray_8, R.string.white_9, R.string.pink_12};
    /**
     * Holds one colour resource per row: rows 0 to 2 and 6 to 8 use white_9, while rows 3 to 5, 9
     * and 10 use black_0.
     */
    public final Integer[] colorRes = {R.color.white_9, R.color.white_9, R.color.white_9, R.color.black_0, R.color.black_0, R.color.black_0, R.color.white_9, R.color.white_9, R.color.white_9, R.color.black_0, R.color.black_0};
    public final Integer[] colorIconRes = {R.drawable.i0_black, R.drawable.i1_brown, R.drawable.i2_red, R.drawable.i3_orange, R.drawable.i4_yellow, R.drawable.i5_green, R.drawable.i6_blue, R.drawable.i7_violet, R.drawable.i8_gray, R.drawable.i9_white, R.drawable.i12_pink};

    /**
     * Only rows 0 to 2, 9 and 10 have multiplier labels, and these are exactly the rows with
     * values in multiplierValues, so the two arrays must change together.
     */
    public final String[] multiplierLabels = {"×1 μF", "×10 μF", "×100 μF", null, null, null, null, null, null, "×0.1 μF", "×0.01 μF"};
    /**
     * Voltage labels exist only for rows 0, 4, 5, 6, 8, 9 and 10.
     */
    public final String[] voltageLabels = {"10V", null, null, null, "6.3V", "16V", "20V", null, "25V", "3V", "35V"};
    /**
     * Row 9 gives 0.1 and row 10 gives 0.01; rows 3 to 8 hold null.
     */
    public final Double[] multiplierValues = new Double[]{Double.valueOf(1.0d), Double.valueOf(10.0d), Double.valueOf(100.0d), null, null, null, null, null, null, Double.valueOf(0.1d), Double.valueOf(0.01d)};

    /**
     * The placeholders are #111111 (top cap), #222222 (upper stripe), #333333 (round dot) and
     * #444444 (lower stripe, curved base and lead segments), and buildImage replaces each of them.
     * The #C4C4C4 body and leads keep their colour.
     */
    public final String svgWhite = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<line x1=\"48\" y1=\"92\" x2=\"48\" y2=\"116\" stroke=\"#C4C4C4\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<line x1=\"90\" y1=\"92\" x2=\"90\" y2=\"116\" stroke=\"#C4C4C4\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<path d=\"M44 28C44 16.9543 52.9543 8 64 8H74C85.0457 8 94 16.9543 94 28V77H44V28Z\" fill=\"#C4C4C4\"/>\n" +
            "<path d=\"M44 94C44 87.3696 46.6339 81.0107 51.3223 76.3223C56.0107 71.6339 62.3696 69 69 69C75.6304 69 81.9893 71.6339 86.6777 76.3223C91.3661 81.0107 94 87.3696 94 94L85.9136 94C85.9136 89.5142 84.1316 85.2122 80.9597 82.0403C77.7878 78.8684 73.4858 77.0864 69 77.0864C64.5142 77.0864 60.2122 78.8684 57.0403 82.0403C53.8684 85.2122 52.0864 89.5142 52.0864 94L44 94Z\" fill=\"#444444\"/>\n" +
            "<line x1=\"48\" y1=\"68\" x2=\"48\" y2=\"92\" stroke=\"#444444\" stroke-width=\"8\" stroke-linecap=\"square\"/>\n" +
            "<line x1=\"90\" y1=\"68\" x2=\"90\" y2=\"92\" stroke=\"#444444\" stroke-width=\"8\" stroke-linecap=\"square\"/>\n" +
            "<rect x=\"44\" y=\"55\" width=\"50\" height=\"22\" fill=\"#444444\"/>\n" +
            "<rect x=\"44\" y=\"33\" width=\"50\" height=\"22\" fill=\"#222222\"/>\n" +
            "<path d=\"M44 28C44 16.9543 52.9543 8 64 8H74C85.0457 8 94 16.9543 94 28V33H44V28Z\" fill=\"#111111\"/>\n" +
            "<circle cx=\"69\" cy=\"31\" r=\"12\" fill=\"#333333\"/>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"101.351\" y=\"21.7852\">Band 1</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"116.413\" y=\"36.7852\">Multiplier</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"101.351\" y=\"52.7852\">Band 2</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"101.266\" y=\"69.7852\">Voltage</tspan></text>\n" +
            "<line x1=\"81\" y1=\"32.5\" x2=\"110\" y2=\"32.5\" stroke=\"white\"/>\n" +
            "</svg>\n";

    /**
     * Identical to svgWhite except that the label text and the leader line to the dot are black.
     */
    public final String svgBlack = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<line x1=\"48\" y1=\"92\" x2=\"48\" y2=\"116\" stroke=\"#C4C4C4\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<line x1=\"90\" y1=\"92\" x2=\"90\" y2=\"116\" stroke=\"#C4C4C4\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<path d=\"M44 28C44 16.9543 52.9543 8 64 8H74C85.0457 8 94 16.9543 94 28V77H44V28Z\" fill=\"#C4C4C4\"/>\n" +
            "<path d=\"M44 94C44 87.3696 46.6339 81.0107 51.3223 76.3223C56.0107 71.6339 62.3696 69 69 69C75.6304 69 81.9893 71.6339 86.6777 76.3223C91.3661 81.0107 94 87.3696 94 94L85.9136 94C85.9136 89.5142 84.1316 85.2122 80.9597 82.0403C77.7878 78.8684 73.4858 77.0864 69 77.0864C64.5142 77.0864 60.2122 78.8684 57.0403 82.0403C53.8684 85.2122 52.0864 89.5142 52.0864 94L44 94Z\" fill=\"#444444\"/>\n" +
            "<line x1=\"48\" y1=\"68\" x2=\"48\" y2=\"92\" stroke=\"#444444\" stroke-width=\"8\" stroke-linecap=\"square\"/>\n" +
            "<line x1=\"90\" y1=\"68\" x2=\"90\" y2=\"92\" stroke=\"#444444\" stroke-width=\"8\" stroke-linecap=\"square\"/>\n" +
            "<rect x=\"44\" y=\"55\" width=\"50\" height=\"22\" fill=\"#444444\"/>\n" +
            "<rect x=\"44\" y=\"33\" width=\"50\" height=\"22\" fill=\"#222222\"/>\n" +
            "<path d=\"M44 28C44 16.9543 52.9543 8 64 8H74C85.0457 8 94 16.9543 94 28V33H44V28Z\" fill=\"#111111\"/>\n" +
            "<circle cx=\"69\" cy=\"31\" r=\"12\" fill=\"#333333\"/>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"101.351\" y=\"21.7852\">Band 1</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"116.413\" y=\"36.7852\">Multiplier</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"101.351\" y=\"52.7852\">Band 2</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"101.266\" y=\"69.7852\">Voltage</tspan></text>\n" +
            "<line x1=\"81\" y1=\"32.5\" x2=\"110\" y2=\"32.5\" stroke=\"black\"/>\n" +
            "</svg>\n";

    public TantalumCapColor(Context context) {
        super(context, "CapTantalColor");
        // Offers a single range option and sets selectedRange to 1. initBands runs here so that
        // the bands exist before compute or buildImage is first called.
        ranges = new RangeOption[]{new RangeOption(R.string.range4, 2)};
        selectedRange = 1;
        hasHeader = true;
        initBands();
    }

    @Override
    public Result compute() {
        StringBuilder valueText = new StringBuilder();
        // Band 0 supplies the tens digit and band 1 the units digit, so selections 4 and 7 give
        // 47.
        int value = (bands[0].selected * 10) + bands[1].selected;
        // Assigning the Double entry to a double unboxes it. Rows 3 to 8 are null in
        // multiplierValues, so a multiplier band on one of those rows throws a
        // NullPointerException at this line.
        double multiplier = multiplierValues[bands[2].selected];
        // For example, 47 with multiplier row 1 (10.0) gives 47 × 10 × 1,000,000 = 470,000,000,
        // which is passed to NumberFormatter.format.
        valueText.append(NumberFormatter.format(value * multiplier * 1000000));

        // Index 3 is the voltage band here, whereas in FilmCapColor it is the tolerance band.
        valueText.append(" " + this.bands[3].getLabel());
        // The check uses the unscaled two-digit value, so 47 is judged the same whatever the
        // multiplier. When RangeValidator rejects the value, the second field holds the
        // incorrectValue24 string; otherwise it is null.
        return new Result(valueText.toString(), (!RangeValidator.isValid(e24Values, value)) ? context.getString(R.string.incorrectValue24) : null);
    }

    @Override
    public void setRange(int selection) {
        // Rebuilding replaces every Band object, so earlier selections are dropped. The argument
        // is only stored and does not affect which bands are built.
        this.selectedRange = selection;
        initBands();
    }


    public final void initBands() {

        // Builds four bands in the order digit 1, digit 2, multiplier, voltage, matching the
        // indices used by compute and buildImage. The digit bands read the inherited band1Labels
        // and band2Labels.
        this.bands = new Band[]{
                new Band(R.string.band1, 4, this.band1Labels),
                new Band(R.string.band2, 7, this.band2Labels),
                new Band(R.string.multiplier, 2, this.multiplierLabels),
                new Band(R.string.voltage, 5, this.voltageLabels),
        };
        // Eleven rows covers the pink row at index 10 in every per-row array.
        this.rowCount = 11;
    }

    @Override
    public SVG buildImage() throws SVGParseException {
        // Maps #111111 to colorName(0) (top cap), #222222 to colorName(1) (upper stripe) and
        // #333333 to colorName(2), the dot that the leader line ties to the Multiplier label.
        // #444444 maps to colorName(3), which colours the lower stripe, the curved base and both
        // lead segments.
        SVG img = SVG.getFromString(StringUtils.replace(
                StringUtils.replace(
                        StringUtils.replace(
                                StringUtils.replace(
                                        pickThemeSvg(this.svgBlack, this.svgWhite),
                                        "#111111",
                                        this.colorName(0)),
                                "#222222", this.colorName(1)),
                        "#333333", this.colorName(2)),
                "#444444", this.colorName(3)
        ));
        return img;
    }

    /**
     * Returns the eleven-entry icon array so that the pink row at index 10 gets an icon too.
     */
    @Override
    public Integer[] getIconResIds() {
        return colorIconRes;
    }

    /**
     * Returns the eleven colour name strings, one per row, in the same order as the other per-row
     * arrays.
     */
    @Override
    public Integer[] getColors() {
        return colorNameRes;
    }

    /**
     * Returns the per-row colour resources from colorRes, aligned with colorNameRes.
     */
    @Override
    public Integer[] getColorResIds() {
        return colorRes;
    }
}
