/*
 * Models a ceramic capacitor code calculator with a three-band and a four-band layout, switched by
 * the selected range. The constructor sets ranges and selectedRange, builds the bands with
 * updateBands and stores four SVG templates; setRange later rebuilds the bands. compute turns the
 * first two band selections and the multiplier index into a formatted value plus a tolerance
 * warning. buildImage joins the band labels into the template's #val0 slot and parses the result.
 * IndexMap turns a range type's ordinal into the switch case that updateBands uses.
 */
package app.capacitor;

import android.content.Context;

import com.algosoftware.calculators.R;

import app.util.NumberFormatter;
import app.util.UnboxedEnum;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import app.util.StringUtils;

/**
 * Uses members it does not declare, inherited through BandCalculator: ranges, bands,
 * selectedRange, hasHeader, rowCount, multiplierValues, band1Labels, band2Labels, pickThemeSvg and
 * toleranceText.
 */
public final class CeramicCapacitorCalculator extends BandCalculator {
    /**
     * The multiplier band shows these labels. Its selected index also indexes multiplierValues in
     * compute(), so both must stay in step.
     */
    public final String[] multipliers = {"0", "1", "2", "3", "4", "5"};

    /**
     * Specifies an ordered set of codes for the Ceramic Capacitor Tolerance band.
     */
    public final String[] toleranceCodes = {"J", "K", "M", "Z"};

    /**
     * Tolerance values matching the tolerance codes, appended to the calculated result.
     */
    public final String[] toleranceLabels = {"±5% ", "±10% ", "±20% ", "+80%/-20%"};

    /**
     * The 3-Band svg image with white markings.
     */
    public final String svgWhite3Band;

    /**
     * The 4-Band svg image with white markings.
     */
    public final String svgWhite4Band;

    /**
     * The 3-Band svg image with black markings.
     */
    public final String svgBlack3Band;

    /**
     * The 4-Band svg image with black markings.
     */
    public final String svgBlack4Band;

    public CeramicCapacitorCalculator(Context appContext) {
        super(appContext, "CapCeramic");

        // The RangeOption types 1 and 2 go through UnboxedEnum.ordinal in updateBands to pick the band
        // layout.
        RangeOption[] ranges = {
                new RangeOption(R.string.range3d, 1), new RangeOption(R.string.range4d, 2)
        };

        // updateBands indexes this array, so it must be in place before the call below; index 0
        // holds the range3d option and index 1 the range4d option.
        this.ranges = ranges;

        // This must be set before updateBands runs, which reads ranges[selectedRange]. Index 1 makes
        // the first build use range4d.
        selectedRange = 1;
        hasHeader = false;

        // multipliers and toleranceCodes are instance field initializers, which Java runs right
        // after super(...) returns, so they are set by now. updateBands does not read the SVG
        // fields assigned below, so assigning them afterwards does not affect it.
        updateBands();

        // The 3 band Ceramic Capacitor 'white' image, with placeholders:
        svgWhite3Band = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<line x1=\"80\" y1=\"94\" x2=\"80\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<line x1=\"128\" y1=\"94\" x2=\"128\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<path d=\"M132.182 89.3863C132.782 90.7563 133.092 92.236 133.091 93.7318V102.823H122.182V96.6227C116.554 99.5026 110.322 101.004 104 101.004C97.6779 101.004 91.4462 99.5026 85.8182 96.6227V102.823H74.9091V93.7318C74.9082 92.236 75.2178 90.7563 75.8182 89.3863C70.1952 83.8038 66.3568 76.677 64.7899 68.91C63.223 61.1429 63.9982 53.0854 67.0172 45.7595C70.0362 38.4336 75.1629 32.1694 81.7471 27.7613C88.3314 23.3533 96.0764 21 104 21C111.924 21 119.669 23.3533 126.253 27.7613C132.837 32.1694 137.964 38.4336 140.983 45.7595C144.002 53.0854 144.777 61.1429 143.21 68.91C141.643 76.677 137.805 83.8038 132.182 89.3863Z\" fill=\"#FA9600\"/>\n" +
                "<text fill=\"#333333\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"28\" letter-spacing=\"0em\"><tspan x=\"80.416\" y=\"69.0703\">#val0</tspan></text>\n" +
                "<line x1=\"58.5\" y1=\"28.0828\" x2=\"58.5\" y2=\"22\" stroke=\"white\"/>\n" +
                "<line x1=\"147.5\" y1=\"27.0828\" x2=\"147.5\" y2=\"21\" stroke=\"white\"/>\n" +
                "<line x1=\"86.5\" y1=\"43\" x2=\"86.5\" y2=\"27\" stroke=\"white\"/>\n" +
                "<line x1=\"121.5\" y1=\"42\" x2=\"121.5\" y2=\"27\" stroke=\"white\"/>\n" +
                "<line x1=\"103.5\" y1=\"43\" x2=\"103.5\" y2=\"21\" stroke=\"white\"/>\n" +
                "<line x1=\"59\" y1=\"27.5\" x2=\"86\" y2=\"27.5\" stroke=\"white\"/>\n" +
                "<line x1=\"122\" y1=\"27.5\" x2=\"148\" y2=\"27.5\" stroke=\"white\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"39.0869\" y=\"18.7852\">Band1</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"131.034\" y=\"18.7852\">Mult</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"85.0869\" y=\"18.7852\">Band2</tspan></text>\n" +
                "</svg>";

        // The 4 band Ceramic Capacitor 'white' image, with placeholders:
        svgWhite4Band = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<line x1=\"83\" y1=\"96\" x2=\"83\" y2=\"120\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<line x1=\"131\" y1=\"96\" x2=\"131\" y2=\"120\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<path d=\"M135.182 89.3863C135.782 90.7563 136.092 92.236 136.091 93.7318V102.823H125.182V96.6227C119.554 99.5026 113.322 101.004 107 101.004C100.678 101.004 94.4462 99.5026 88.8182 96.6227V102.823H77.9091V93.7318C77.9082 92.236 78.2178 90.7563 78.8182 89.3863C73.1952 83.8038 69.3568 76.677 67.7899 68.9099C66.223 61.1429 66.9982 53.0854 70.0172 45.7595C73.0362 38.4336 78.1629 32.1694 84.7471 27.7613C91.3314 23.3533 99.0764 21 107 21C114.924 21 122.669 23.3533 129.253 27.7613C135.837 32.1694 140.964 38.4336 143.983 45.7595C147.002 53.0854 147.777 61.1429 146.21 68.9099C144.643 76.677 140.805 83.8038 135.182 89.3863V89.3863Z\" fill=\"#FA9600\"/>\n" +
                "<text fill=\"#333333\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"24\" letter-spacing=\"0em\"><tspan x=\"77.0547\" y=\"69.0703\">#val0</tspan></text>\n" +
                "<line x1=\"53.5\" y1=\"25.0828\" x2=\"53.5\" y2=\"19\" stroke=\"white\"/>\n" +
                "<line x1=\"92.5\" y1=\"26.0828\" x2=\"92.5\" y2=\"20\" stroke=\"white\"/>\n" +
                "<line x1=\"136.5\" y1=\"25.0828\" x2=\"136.5\" y2=\"19\" stroke=\"white\"/>\n" +
                "<line x1=\"164\" y1=\"30.0227\" x2=\"164\" y2=\"18.9773\" stroke=\"white\"/>\n" +
                "<line x1=\"84.5\" y1=\"37\" x2=\"84.5\" y2=\"25\" stroke=\"white\"/>\n" +
                "<line x1=\"116.5\" y1=\"37\" x2=\"116.5\" y2=\"25\" stroke=\"white\"/>\n" +
                "<line x1=\"132.5\" y1=\"37\" x2=\"132.5\" y2=\"30\" stroke=\"white\"/>\n" +
                "<line x1=\"100.5\" y1=\"37\" x2=\"100.5\" y2=\"26\" stroke=\"white\"/>\n" +
                "<line x1=\"53\" y1=\"25.5\" x2=\"85\" y2=\"25.5\" stroke=\"white\"/>\n" +
                "<line x1=\"132\" y1=\"29.5\" x2=\"164\" y2=\"29.5\" stroke=\"white\"/>\n" +
                "<line x1=\"116\" y1=\"25.5\" x2=\"137\" y2=\"25.5\" stroke=\"white\"/>\n" +
                "<line x1=\"92\" y1=\"25.5\" x2=\"101\" y2=\"25.5\" stroke=\"white\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"28.0869\" y=\"16.7852\">Band1</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"122.034\" y=\"16.7852\">Mult</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"154.387\" y=\"16.7852\">Toler</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"74.0869\" y=\"16.7852\">Band2</tspan></text>\n" +
                "</svg>\n";

        // The 3 band Ceramic Capacitor 'black' image, with placeholders:
        svgBlack3Band = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<line x1=\"80\" y1=\"94\" x2=\"80\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<line x1=\"128\" y1=\"94\" x2=\"128\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<path d=\"M132.182 89.3863C132.782 90.7563 133.092 92.236 133.091 93.7318V102.823H122.182V96.6227C116.554 99.5026 110.322 101.004 104 101.004C97.6779 101.004 91.4462 99.5026 85.8182 96.6227V102.823H74.9091V93.7318C74.9082 92.236 75.2178 90.7563 75.8182 89.3863C70.1952 83.8038 66.3568 76.677 64.7899 68.91C63.223 61.1429 63.9982 53.0854 67.0172 45.7595C70.0362 38.4336 75.1629 32.1694 81.7471 27.7613C88.3314 23.3533 96.0764 21 104 21C111.924 21 119.669 23.3533 126.253 27.7613C132.837 32.1694 137.964 38.4336 140.983 45.7595C144.002 53.0854 144.777 61.1429 143.21 68.91C141.643 76.677 137.805 83.8038 132.182 89.3863Z\" fill=\"#FA9600\"/>\n" +
                "<text fill=\"#333333\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"28\" letter-spacing=\"0em\"><tspan x=\"80.416\" y=\"69.0703\">#val0</tspan></text>\n" +
                "<line x1=\"58.5\" y1=\"28.0828\" x2=\"58.5\" y2=\"22\" stroke=\"black\"/>\n" +
                "<line x1=\"147.5\" y1=\"27.0828\" x2=\"147.5\" y2=\"21\" stroke=\"black\"/>\n" +
                "<line x1=\"86.5\" y1=\"43\" x2=\"86.5\" y2=\"27\" stroke=\"black\"/>\n" +
                "<line x1=\"121.5\" y1=\"42\" x2=\"121.5\" y2=\"27\" stroke=\"black\"/>\n" +
                "<line x1=\"103.5\" y1=\"43\" x2=\"103.5\" y2=\"21\" stroke=\"black\"/>\n" +
                "<line x1=\"59\" y1=\"27.5\" x2=\"86\" y2=\"27.5\" stroke=\"black\"/>\n" +
                "<line x1=\"122\" y1=\"27.5\" x2=\"148\" y2=\"27.5\" stroke=\"black\"/>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"39.0869\" y=\"18.7852\">Band1</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"131.034\" y=\"18.7852\">Mult</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"85.0869\" y=\"18.7852\">Band2</tspan></text>\n" +
                "</svg>";

        // The 4 band Ceramic Capacitor 'black' image, with placeholders:
        svgBlack4Band = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<line x1=\"83\" y1=\"96\" x2=\"83\" y2=\"120\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<line x1=\"131\" y1=\"96\" x2=\"131\" y2=\"120\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
                "<path d=\"M135.182 89.3863C135.782 90.7563 136.092 92.236 136.091 93.7318V102.823H125.182V96.6227C119.554 99.5026 113.322 101.004 107 101.004C100.678 101.004 94.4462 99.5026 88.8182 96.6227V102.823H77.9091V93.7318C77.9082 92.236 78.2178 90.7563 78.8182 89.3863C73.1952 83.8038 69.3568 76.677 67.7899 68.91C66.223 61.1429 66.9982 53.0854 70.0172 45.7595C73.0362 38.4336 78.1629 32.1694 84.7471 27.7613C91.3314 23.3533 99.0764 21 107 21C114.924 21 122.669 23.3533 129.253 27.7613C135.837 32.1694 140.964 38.4336 143.983 45.7595C147.002 53.0854 147.777 61.1429 146.21 68.91C144.643 76.677 140.805 83.8038 135.182 89.3863Z\" fill=\"#FA9600\"/>\n" +
                "<text fill=\"#333333\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"24\" letter-spacing=\"0em\"><tspan x=\"77.0547\" y=\"69.0703\">#val0</tspan></text>\n" +
                "<line x1=\"53.5\" y1=\"25.0828\" x2=\"53.5\" y2=\"19\" stroke=\"black\"/>\n" +
                "<line x1=\"92.5\" y1=\"26.0828\" x2=\"92.5\" y2=\"20\" stroke=\"black\"/>\n" +
                "<line x1=\"136.5\" y1=\"25.0828\" x2=\"136.5\" y2=\"19\" stroke=\"black\"/>\n" +
                "<line x1=\"164\" y1=\"30.0227\" x2=\"164\" y2=\"18.9773\" stroke=\"black\"/>\n" +
                "<line x1=\"84.5\" y1=\"37\" x2=\"84.5\" y2=\"25\" stroke=\"black\"/>\n" +
                "<line x1=\"116.5\" y1=\"37\" x2=\"116.5\" y2=\"25\" stroke=\"black\"/>\n" +
                "<line x1=\"132.5\" y1=\"37\" x2=\"132.5\" y2=\"30\" stroke=\"black\"/>\n" +
                "<line x1=\"100.5\" y1=\"37\" x2=\"100.5\" y2=\"26\" stroke=\"black\"/>\n" +
                "<line x1=\"53\" y1=\"25.5\" x2=\"85\" y2=\"25.5\" stroke=\"black\"/>\n" +
                "<line x1=\"132\" y1=\"29.5\" x2=\"164\" y2=\"29.5\" stroke=\"black\"/>\n" +
                "<line x1=\"116\" y1=\"25.5\" x2=\"137\" y2=\"25.5\" stroke=\"black\"/>\n" +
                "<line x1=\"92\" y1=\"25.5\" x2=\"101\" y2=\"25.5\" stroke=\"black\"/>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"28.0869\" y=\"16.7852\">Band1</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"122.034\" y=\"16.7852\">Mult</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"154.387\" y=\"16.7852\">Toler</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"74.0869\" y=\"16.7852\">Band2</tspan></text>\n" +
                "</svg>";
    }

    /**
     * Any SVGParseException from SVG.getFromString, raised when the filled template cannot be
     * parsed, propagates to the caller; nothing is caught here.
     */
    @Override
    public SVG buildImage() throws SVGParseException {
        // The band texts are joined and inserted into the placeholder of the 3 or 4 band image.

        final StringBuilder code = new StringBuilder();

        // Labels are appended in band order with no separator, so labels "4", "7" and "2" give
        // "472", and a fourth label "K" would give "472K".
        for (final Band band : bands) {
            // Prepare the text value to be inserted in placeholder:
            code.append(band.getLabel());
        }

        final String svg;

        // The template is chosen by the joined text's length, not by bands.length, so the two
        // agree while every label is one character; any length other than 3 selects the four-band
        // template.
        if (code.length() == 3) {
            // pickThemeSvg receives the black variant first and the white variant second; which of
            // the two it returns is decided there.
            svg = pickThemeSvg(svgBlack3Band, svgWhite3Band);
        } else {
            svg = pickThemeSvg(svgBlack4Band, svgWhite4Band);
        }
        // Each of the four templates contains #val0 exactly once, inside the text element filled
        // with #333333, so one replacement fills the code text.
        String data = StringUtils.replace(svg, "#val0", code.toString());
        return SVG.getFromString(data);
    }

    /**
     * Both layouts from updateBands provide bands 0 to 2. Each selected value is used directly as
     * an index, so it must lie inside multiplierValues and toleranceLabels.
     */
    @Override
    public Result compute() {
        // First digit at index 0, second digit at index 1, multiplier at index 2.

        final StringBuilder fullValue = new StringBuilder();

        // Digits come from the selected indexes, not from the label text: selections 4 and 7 give
        // 4 * 10 + 7 = 47.
        final int firstTwo = bands[0].selected * 10 + bands[1].selected;
        // The multiplier index picks the factor from multiplierValues; with index 2 the value is
        // 47 times multiplierValues[2]. An index past the end of multiplierValues throws
        // ArrayIndexOutOfBoundsException.
        double value = multiplierValues[bands[2].selected].doubleValue() * firstTwo;
        fullValue.append(NumberFormatter.format(value));

        // warning is final and is assigned in every branch below; its text comes from
        // toleranceText, given the tolerance string and the two-digit number.
        final String warning;
        String tolerance;
        // In the three-band layout the tolerance is fixed at ±5% and goes only to toleranceText;
        // the returned value string gets no tolerance suffix.
        if (bands.length == 3) {
            tolerance = "±5% ";
            warning = toleranceText(tolerance, firstTwo);
        } else if (bands.length == 4) {
            // toleranceLabels follows the same order as toleranceCodes, so selecting "K" (index 1)
            // yields "±10% ".
            tolerance = toleranceLabels[bands[3].selected];
            if (tolerance == null) {
                tolerance = "";
            }
            // Three of the four labels end in a space, so the value reads like "<value> ±10% "
            // with a trailing space, while the last one gives "<value> +80%/-20%".
            fullValue.append(" " + tolerance);
            warning = toleranceText(tolerance, firstTwo);
        } else {
            // updateBands only builds three or four bands, so this branch is not reached with its
            // layouts; any other count gives no warning and no tolerance.
            warning = null;
        }

        return new Result(fullValue.toString(), warning);
    }

    @Override
    public void setRange(int index) {
        // No bounds check happens here: index must be 0 or 1, or updateBands throws
        // ArrayIndexOutOfBoundsException when it reads ranges[index]. selectedRange is stored
        // before that throw, so a bad index stays in the field.
        selectedRange = index;
        // The rebuild creates new Band objects, so earlier band selections are lost.
        updateBands();
    }

    /**
     * This replaces the whole bands array, so any earlier band selections are dropped. rowCount is
     * reset to the same value for both layouts.
     */
    public final void updateBands() {
        // 3D: two digit bands and a multiplier; 4D adds a tolerance band.
        Band[] bands;

        // selectedRange must be a valid index into ranges. Here that is 0 or 1.
        final int type = ranges[selectedRange].type;

        // The type is turned into an ordinal and then looked up in IndexMap.indices. Only an
        // ordinal whose entry is 1 selects the three-band case; every entry of 0 falls to default.
        // An ordinal below 0 or above 4 throws ArrayIndexOutOfBoundsException.
        switch (IndexMap.indices[UnboxedEnum.ordinal(type)]) {
            case 1:
                // 3 bands: two digits and a multiplier.
                bands = new Band[3];
                bands[0] = new Band(R.string.band1, 4, band1Labels);
                bands[1] = new Band(R.string.band2, 7, band2Labels);
                bands[2] = new Band(R.string.multiplier, 1, multipliers);
                break;
            default:
                // 4 bands: two digits, a multiplier and the tolerance codes.
                bands = new Band[4];
                bands[0] = new Band(R.string.band1, 4, band1Labels);
                bands[1] = new Band(R.string.band2, 7, band2Labels);
                // This layout differs from the three-band case only in the value 2 passed for the
                // multiplier band and in the added tolerance band.
                bands[2] = new Band(R.string.multiplier, 2, multipliers);
                bands[3] = new Band(R.string.tolerance, 0, toleranceCodes);
        }

        // The array is assigned only after it is fully filled, so the field never holds a partly
        // built layout.
        this.bands = bands;
        rowCount = 10;
    }

    // Maps a range type's ordinal to its case in updateBands.
    public static final class IndexMap {
        /**
         * Filled once by init below, when IndexMap is first used.
         */
        public static final int[] indices = init();

        private static int[] init() {
            // Five slots start at 0, and only slot 0 is set to 1. So ordinal 0 goes to case 1 in
            // updateBands, and ordinals 1 to 4 go to the default case.
            int[] map = new int[5];
            map[0] = 1;
            return map;
        }
    }
}
