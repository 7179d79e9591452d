/*
 * Turns the selected colour bands of a component into a value text with tolerance, using μH and mH
 * multiplier labels, and draws a matching SVG diagram. The constructor sets two range options,
 * selects the second and calls updateBands, which builds a three- or four-band array. compute and
 * buildImage branch on that array's length and on selectedRange. setRange overwrites selectedRange
 * and rebuilds the bands, so selectedRange, ranges and bands are shared state that has to change
 * together before either method runs. buildImage fills a themed template with each band's colour,
 * while compute reads the same bands' selected indices.
 */
package app.capacitor;

import android.content.Context;

import com.algosoftware.calculators.R;
import app.util.UnboxedEnum;
import app.util.NumberFormatter;
import app.util.StringUtils;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public final class IndColorCalculator extends BandCalculator {

    /**
     * Twelve slots, the same count as toleranceUnits and rowCount. Slots 0 to 4 step up by ten
     * from ×1 μH to ×10 mH, slots 10 and 11 step down to ×0.1 μH and ×0.01 μH, and slots 5 to 9
     * are null. compute reads the numeric factor from multiplierValues at the multiplier band's
     * selected index, not from this text.
     */
    public final String[] multiplierUnits = new String[]{"×1 μH", "×10 μH", "×100 μH", "×1 mH", "×10 mH", null, null, null, null, null, "×0.1 μH", "×0.01 μH"};
    /**
     * Only slots 0, 10 and 11 carry a tolerance. The trailing space is part of the label and
     * matches the "±20% " default written in compute.
     */
    public final String[] toleranceUnits = new String[]{"±20% ", null, null, null, null, null, null, null, null, null, "±5% ", "±10% "};
    /**
     * The white and black templates of each layout differ only in text and leader-line colour.
     * Band rects use the fills #111111, #222222, #333333 and #444444, in band order, and those
     * values are passed with colorName of the same band in buildImage. They must stay unique and
     * distinct from the body and lead colours.
     */
    public final String svgThreeBandWhite = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n<line x1=\"204\" y1=\"81\" x2=\"172\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<line x1=\"48\" y1=\"81\" x2=\"16\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<rect x=\"40\" y=\"55\" width=\"140\" height=\"50\" rx=\"20\" fill=\"#67B9CC\"/>\n<rect x=\"123\" y=\"55\" width=\"20\" height=\"50\" fill=\"#333333\"/>\n<rect x=\"89\" y=\"55\" width=\"20\" height=\"50\" fill=\"#222222\"/>\n<rect x=\"58\" y=\"55\" width=\"20\" height=\"50\" fill=\"#111111\"/>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"128\" y=\"35.7852\">Mult</tspan></text>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"81\" y=\"35.7852\">Band2</tspan></text>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"37\" y=\"35.7852\">Band1</tspan></text>\n<line x1=\"144.5\" y1=\"45\" x2=\"144.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"55.5\" y1=\"45\" x2=\"55.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"68.5\" y1=\"55\" x2=\"68.5\" y2=\"45\" stroke=\"white\"/>\n<line x1=\"132.5\" y1=\"55\" x2=\"132.5\" y2=\"46\" stroke=\"white\"/>\n<line x1=\"98.5\" y1=\"55\" x2=\"98.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"55\" y1=\"45.5\" x2=\"68\" y2=\"45.5\" stroke=\"white\"/>\n<line x1=\"132\" y1=\"45.5\" x2=\"145\" y2=\"45.5\" stroke=\"white\"/>\n</svg>\n";
    /**
     * The four-band layout adds a fourth rect filled #444444 under the Tol label, and buildImage
     * replaces that fill only in its range 1 branch.
     */
    public final String svgFourBandWhite = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n<line x1=\"46\" y1=\"81\" x2=\"14\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<line x1=\"206\" y1=\"81\" x2=\"174\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<rect x=\"40\" y=\"55\" width=\"140\" height=\"50\" rx=\"20\" fill=\"#67B9CC\"/>\n<rect x=\"132\" y=\"55\" width=\"20\" height=\"50\" fill=\"#444444\"/>\n<rect x=\"107\" y=\"55\" width=\"20\" height=\"50\" fill=\"#333333\"/>\n<rect x=\"82\" y=\"55\" width=\"20\" height=\"50\" fill=\"#222222\"/>\n<rect x=\"57\" y=\"55\" width=\"20\" height=\"50\" fill=\"#111111\"/>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"153\" y=\"35.7852\">Tol</tspan></text>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"119\" y=\"35.7852\">Mult</tspan></text>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"73\" y=\"35.7852\">Band2</tspan></text>\n<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"30\" y=\"35.7852\">Band1</tspan></text>\n<line x1=\"131.5\" y1=\"45\" x2=\"131.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"48.5\" y1=\"45\" x2=\"48.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"66.5\" y1=\"55\" x2=\"66.5\" y2=\"45\" stroke=\"white\"/>\n<line x1=\"117.5\" y1=\"55.0554\" x2=\"117.5\" y2=\"46\" stroke=\"white\"/>\n<line x1=\"162.5\" y1=\"45\" x2=\"162.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"142.5\" y1=\"55\" x2=\"142.5\" y2=\"45\" stroke=\"white\"/>\n<line x1=\"91.5\" y1=\"55\" x2=\"91.5\" y2=\"38\" stroke=\"white\"/>\n<line x1=\"48\" y1=\"45.5\" x2=\"67\" y2=\"45.5\" stroke=\"white\"/>\n<line x1=\"143\" y1=\"45.5\" x2=\"163\" y2=\"45.5\" stroke=\"white\"/>\n<line x1=\"117\" y1=\"45.5\" x2=\"132\" y2=\"45.5\" stroke=\"white\"/>\n</svg>\n";
    public final String svgThreeBandBlack = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n<line x1=\"204\" y1=\"81\" x2=\"172\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<line x1=\"48\" y1=\"81\" x2=\"16\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<rect x=\"40\" y=\"55\" width=\"140\" height=\"50\" rx=\"20\" fill=\"#67B9CC\"/>\n<rect x=\"123\" y=\"55\" width=\"20\" height=\"50\" fill=\"#333333\"/>\n<rect x=\"89\" y=\"55\" width=\"20\" height=\"50\" fill=\"#222222\"/>\n<rect x=\"58\" y=\"55\" width=\"20\" height=\"50\" fill=\"#111111\"/>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"128\" y=\"35.7852\">Mult</tspan></text>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"81\" y=\"35.7852\">Band2</tspan></text>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"37\" y=\"35.7852\">Band1</tspan></text>\n<line x1=\"144.5\" y1=\"45\" x2=\"144.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"55.5\" y1=\"45\" x2=\"55.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"68.5\" y1=\"55\" x2=\"68.5\" y2=\"45\" stroke=\"black\"/>\n<line x1=\"132.5\" y1=\"55\" x2=\"132.5\" y2=\"46\" stroke=\"black\"/>\n<line x1=\"98.5\" y1=\"55\" x2=\"98.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"55\" y1=\"45.5\" x2=\"68\" y2=\"45.5\" stroke=\"black\"/>\n<line x1=\"132\" y1=\"45.5\" x2=\"145\" y2=\"45.5\" stroke=\"black\"/>\n</svg>\n";
    public final String svgFourBandBlack = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n<line x1=\"46\" y1=\"81\" x2=\"14\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<line x1=\"206\" y1=\"81\" x2=\"174\" y2=\"81\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n<rect x=\"40\" y=\"55\" width=\"140\" height=\"50\" rx=\"20\" fill=\"#67B9CC\"/>\n<rect x=\"132\" y=\"55\" width=\"20\" height=\"50\" fill=\"#444444\"/>\n<rect x=\"107\" y=\"55\" width=\"20\" height=\"50\" fill=\"#333333\"/>\n<rect x=\"82\" y=\"55\" width=\"20\" height=\"50\" fill=\"#222222\"/>\n<rect x=\"57\" y=\"55\" width=\"20\" height=\"50\" fill=\"#111111\"/>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"153\" y=\"35.7852\">Tol</tspan></text>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"119\" y=\"35.7852\">Mult</tspan></text>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"73\" y=\"35.7852\">Band2</tspan></text>\n<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"30\" y=\"35.7852\">Band1</tspan></text>\n<line x1=\"131.5\" y1=\"45\" x2=\"131.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"48.5\" y1=\"45\" x2=\"48.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"66.5\" y1=\"55\" x2=\"66.5\" y2=\"45\" stroke=\"black\"/>\n<line x1=\"117.5\" y1=\"55.0554\" x2=\"117.5\" y2=\"46\" stroke=\"black\"/>\n<line x1=\"162.5\" y1=\"45\" x2=\"162.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"142.5\" y1=\"55\" x2=\"142.5\" y2=\"45\" stroke=\"black\"/>\n<line x1=\"91.5\" y1=\"55\" x2=\"91.5\" y2=\"38\" stroke=\"black\"/>\n<line x1=\"48\" y1=\"45.5\" x2=\"67\" y2=\"45.5\" stroke=\"black\"/>\n<line x1=\"143\" y1=\"45.5\" x2=\"163\" y2=\"45.5\" stroke=\"black\"/>\n<line x1=\"117\" y1=\"45.5\" x2=\"132\" y2=\"45.5\" stroke=\"black\"/>\n</svg>\n";

    public IndColorCalculator(Context context) {
        super(context, "IndColor");
        // Option types 1 and 2 feed BandLookup in updateBands. The array order must match
        // buildImage, where index 0 is the three-band template and index 1 the four-band one.
        this.ranges = new BandCalculator.RangeOption[]{new BandCalculator.RangeOption(R.string.range3, 1), new BandCalculator.RangeOption(R.string.range4, 2)};
        // Starts on the four-band option. ranges must be assigned before this and before
        // updateBands, which indexes ranges by selectedRange.
        this.selectedRange = 1;
        this.hasHeader = true;
        // Runs last, after ranges and selectedRange are set. Until it runs, this class has
        // assigned no bands array for compute or buildImage to read.
        updateBands();
    }

    /**
     * The nested StringUtils.replace calls run innermost first, swapping #111111 for colorName(0),
     * then #222222 for colorName(1), and so on. In both layouts the placeholder rects sit left to
     * right in that order, so band i always colours the i-th rect from the left.
     */
    @Override // app.capacitor.BandCalculator
    public final SVG buildImage() throws SVGParseException {
        String svgData;
        int range = this.selectedRange;
        // Only ranges 0 and 1 have templates: 0 is the three-band layout and 1 the four-band one.
        if (range != 0) {
            if (range != 1) {
                // Any other range reaches this branch and parses an empty string, with no
                // placeholders to replace.
                svgData = "";
                return SVG.getFromString(svgData);
            }
            String blackSvg = this.svgFourBandBlack;
            String whiteSvg = this.svgFourBandWhite;
            // Asks colorName for indices 0 to 3, so this branch expects the four-band array that
            // updateBands builds when bandCase is not 1.
            svgData = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(pickThemeSvg(blackSvg, whiteSvg), "#111111", colorName(0)), "#222222", colorName(1)), "#333333", colorName(2)), "#444444", colorName(3));
        } else {
            String blackSvg = this.svgThreeBandBlack;
            String whiteSvg = this.svgThreeBandWhite;
            // The three-band template has no #444444 rect, so colorName(3) is never requested
            // here.
            svgData = StringUtils.replace(StringUtils.replace(StringUtils.replace(pickThemeSvg(blackSvg, whiteSvg), "#111111", colorName(0)), "#222222", colorName(1)), "#333333", colorName(2));
        }
        return SVG.getFromString(svgData);
    }

    /**
     * Builds the number from selected indices, not from band labels. With bands 0 and 1 at indices
     * 4 and 7, digits is 47. If multiplierValues holds 10.0 at the multiplier band's index, value
     * is 470.0. toleranceText receives the integer digits, not the scaled value.
     */
    @Override // app.capacitor.BandCalculator
    public final BandCalculator.Result compute() {
        int length = bands.length;
        Double[] multipliers = multiplierValues;
        int digits;
        double digitValue;
        Double multiplier;
        // With more than four bands, three digit bands are read, so indices 4, 7 and 0 give 470,
        // and band 3 supplies the multiplier index.
        if (length > 4) {
            int hundreds = bands[0].selected * 100;
            digits = bands[1].selected * 10 + hundreds + bands[2].selected;
            digitValue = digits;
            multiplier = multipliers[bands[3].selected];
        } else {
            // Three or four bands: band 2 is the multiplier in both, since updateBands builds the
            // same first three bands for each layout.
            int tens = bands[0].selected * 10;
            digits = bands[1].selected + tens;
            digitValue = digits;
            multiplier = multipliers[bands[2].selected];
        }
        double value = multiplier * digitValue;
        String tolerance;
        // Only an array of exactly four bands reads a tolerance label from band 3. A three-band
        // array has no tolerance band and falls back to the default.
        if (bands.length == 4) {
            tolerance = bands[3].getLabel();
        } else {
            tolerance = "±20% ";
        }
        // The label keeps its trailing space, so if NumberFormatter.format returns 47 and the
        // label is "±10% ", the text is "47 ±10% ".
        String valueText = NumberFormatter.format(value) + " " + tolerance;
        return new BandCalculator.Result(valueText, toleranceText(tolerance, digits));
    }

    /**
     * Callers must pass 0 or 1. ranges has two entries and updateBands indexes it with this value,
     * so any other value throws ArrayIndexOutOfBoundsException there.
     */
    @Override // app.capacitor.BandCalculator
    public final void setRange(int range) {
        // The band array is rebuilt so its length follows the newly chosen layout. compute
        // and buildImage rely on that length and index.
        this.selectedRange = range;
        updateBands();
    }

    public final void updateBands() {
        // Case 1 builds three bands, and every other case builds four. With the option types set
        // in the constructor, this must agree with how buildImage treats selectedRange.
        int bandCase = BandLookup.table[UnboxedEnum.ordinal(this.ranges[this.selectedRange].type)];
        // band1Labels and band2Labels are inherited rather than declared here. Only the two unit
        // arrays belong to this class.
        String[] multipliers = this.multiplierUnits;
        String[] band2 = this.band2Labels;
        String[] band1 = this.band1Labels;
        // The three-band array is the four-band one minus the tolerance band. It keeps band1,
        // band2 and the multiplier at indices 0 to 2, which compute and buildImage read. Each Band
        // gets a string resource, an int and a label array. For the tolerance band that int is 10,
        // a slot that holds a label in toleranceUnits.
        this.bands = bandCase != 1 ? new BandCalculator.Band[]{new BandCalculator.Band(R.string.band1, 4, band1), new BandCalculator.Band(R.string.band2, 7, band2), new BandCalculator.Band(R.string.multiplier, 2, multipliers), new BandCalculator.Band(R.string.tolerance, 10, this.toleranceUnits)} : new BandCalculator.Band[]{new BandCalculator.Band(R.string.band1, 4, band1), new BandCalculator.Band(R.string.band2, 7, band2), new BandCalculator.Band(R.string.multiplier, 2, multipliers)};
        // Fixed at 12 for both layouts, matching the slot count of multiplierUnits and
        // toleranceUnits.
        this.rowCount = 12;
    }

    // Maps a range type's ordinal to its case in updateBands (1 = three bands).
    public static final class BandLookup {
        /**
         * Indexed by UnboxedEnum.ordinal of a range option's type. An ordinal outside the array's
         * length throws ArrayIndexOutOfBoundsException in updateBands.
         */
        public static final int[] table;

        static {
            // The table has one slot per value UnboxedEnum.values(5) returns. Only slot 0 selects
            // the three-band case, and the rest stay 0, which gives four bands.
            int[] lookup = new int[UnboxedEnum.values(5).length];
            lookup[0] = 1;
            table = lookup;
        }
    }
}
