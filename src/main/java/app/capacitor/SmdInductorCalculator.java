/*
 * Turns the selections on a set of marking-code bands into a value text and a picture. The
 * constructor fills the label arrays and the two range options, calls buildBands to create the
 * bands, then stores four SVG templates. buildBands, which runs at construction and again from
 * setRange, picks one of two layouts. The three-band layout has two digits plus a third band that
 * takes a digit or R. The four-band layout has two digits, a multiplier from 0 to 5 and a
 * tolerance letter. compute and buildImage read the selected labels of the bands array that
 * buildBands last replaced: compute handles R decimal notation, the all-zero jumper case and
 * digit-times-multiplier codes, and buildImage writes the joined labels into a template.
 */
package app.capacitor;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;

import com.algosoftware.calculators.R;

import app.util.NumberFormatter;
import app.util.UnboxedEnum;
import app.util.StringUtils;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Fields such as ranges, selectedRange, bands, rowCount, resources and multiplierValues are used
 * here but not declared, so they come from BandCalculator. Every method below reads bands as
 * buildBands last set it.
 */
public final class SmdInductorCalculator extends BandCalculator {
    /**
     * Lookup indexed by UnboxedEnum.ordinal(type). Only the entry at index 0 is 1, so in buildBands
     * only type 1 (ordinal 0) gives the three-band layout.
     */
    public static final class BandSwitchMap {
        public static final int[] map;

        static {
            // The length follows UnboxedEnum.values(5). Every entry not set below stays 0,
            // because Java zero-fills new int arrays.
            int[] table = new int[UnboxedEnum.values(5).length];
            table[0] = 1;
            map = table;
        }
    }

    /**
     * The four template fields are set only at the end of the constructor, after buildBands has
     * run, so buildImage must not be reached during construction.
     */
    public final String blackFourBandSvg;
    public final String blackThreeBandSvg;

    /**
     * Holds 15 entries, each R.color.black_0, and getColorResIds hands it out.
     */
    public final Integer[] blackColors;
    /**
     * Holds 15 entries, each R.color.smdLightGray, and getIconResIds hands it out.
     */
    public final Integer[] grayColors;

    /**
     * Indexes 0 to 9 hold the digit equal to the index. Index 10 is R, which compute turns into a
     * decimal point.
     */
    public final String[] digitLabels;
    /**
     * Used only for the third band of the four-band layout. Each label equals its own index, and
     * compute uses that index into multiplierValues.
     */
    public final String[] multiplierLabels;
    /**
     * Lines up by index with toleranceLabels: F with ±1%, G with ±2%, J with ±5%, K with ±10% and
     * M with ±20%. The band shows the letter, and compute prints the label at the same index.
     */
    public final String[] toleranceCodes;
    /**
     * Each label ends with a space, which stays at the end of the output text after the formatted
     * value.
     */
    public final String[] toleranceLabels;
    public final String whiteFourBandSvg;
    public final String whiteThreeBandSvg;

    /**
     * Order matters here: the label arrays, ranges and selectedRange must all be set before
     * buildBands, because it indexes ranges with selectedRange and builds bands from the label
     * arrays.
     */
    public SmdInductorCalculator(Context context) {
        super(context, "IndSmd");

        // 15 slots each, which is more than the 11 rows that buildBands sets through rowCount.
        this.grayColors = new Integer[15];
        Arrays.fill(this.grayColors, R.color.smdLightGray);

        Integer[] blackColors = new Integer[15];
        this.blackColors = blackColors;
        Arrays.fill(blackColors, R.color.black_0);

        this.multiplierLabels = new String[]{"0", "1", "2", "3", "4", "5"};
        this.toleranceLabels = new String[]{"±1% ", "±2% ", "±5% ", "±10% ", "±20% "};
        this.digitLabels = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "R"};
        this.toleranceCodes = new String[]{"F", "G", "J", "K", "M"};

        // The int in each option is what buildBands passes to UnboxedEnum.ordinal and what
        // compute compares against 1.
        this.ranges = new RangeOption[]{
                new RangeOption(R.string.range3d, 1),
                new RangeOption(R.string.range4d, 2)
        };
        // Index 1 is the range4d option with type 2, so a new calculator starts in whichever
        // layout type 2 gets from buildBands.
        this.selectedRange = 1;
        this.hasHeader = false;
        // Runs before the SVG fields are assigned. buildBands only reads ranges and the
        // label arrays, and all of those are set above.
        buildBands();
        // #val0 is the placeholder that buildImage replaces with the joined band values. The
        // three-band templates use font-size 36 and the four-band ones use 32, which leaves room
        // for one more character.
        this.whiteThreeBandSvg = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<rect x=\"131\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint0_linear)\"/>\n" +
                "<rect x=\"59\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint1_linear)\"/>\n" +
                "<circle cx=\"110\" cy=\"75\" r=\"45\" fill=\"#999999\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"36\" letter-spacing=\"0em\"><tspan x=\"80.6777\" y=\"90.3047\">#val0</tspan></text>\n" +
                "<line x1=\"63.5\" y1=\"30.0828\" x2=\"63.5\" y2=\"24\" stroke=\"white\"/>\n" +
                "<line x1=\"152.5\" y1=\"29.0828\" x2=\"152.5\" y2=\"23\" stroke=\"white\"/>\n" +
                "<line x1=\"89.5\" y1=\"37\" x2=\"89.5\" y2=\"29\" stroke=\"white\"/>\n" +
                "<line x1=\"131.5\" y1=\"36\" x2=\"131.5\" y2=\"29\" stroke=\"white\"/>\n" +
                "<line x1=\"109.5\" y1=\"36\" x2=\"109.5\" y2=\"23\" stroke=\"white\"/>\n" +
                "<line x1=\"64\" y1=\"29.5\" x2=\"90\" y2=\"29.5\" stroke=\"white\"/>\n" +
                "<line x1=\"132\" y1=\"29.5\" x2=\"153\" y2=\"29.5\" stroke=\"white\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"44.0869\" y=\"20.7852\">Band1</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"142.034\" y=\"20.7852\">Mult</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"90.0869\" y=\"20.7852\">Band2</tspan></text>\n" +
                "<defs>\n" +
                "<linearGradient id=\"paint0_linear\" x1=\"146\" y1=\"45\" x2=\"146\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "<linearGradient id=\"paint1_linear\" x1=\"74\" y1=\"45\" x2=\"74\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "</defs>\n" +
                "</svg>";
        // The four-band templates add a Toler label and marker lines for a fourth position. The
        // shapes, gradients and value slot match the three-band ones, except for the position and
        // size of the value text.
        this.whiteFourBandSvg = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<rect x=\"131\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint0_linear)\"/>\n" +
                "<rect x=\"59\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint1_linear)\"/>\n" +
                "<circle cx=\"110\" cy=\"75\" r=\"45\" fill=\"#999999\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"32\" letter-spacing=\"0em\"><tspan x=\"74.0625\" y=\"85.9375\">#val0</tspan></text>\n" +
                "<line x1=\"47.5\" y1=\"26.0828\" x2=\"47.5\" y2=\"20\" stroke=\"white\"/>\n" +
                "<line x1=\"91.5\" y1=\"27.0828\" x2=\"91.5\" y2=\"21\" stroke=\"white\"/>\n" +
                "<line x1=\"132.5\" y1=\"26.0828\" x2=\"132.5\" y2=\"20\" stroke=\"white\"/>\n" +
                "<line x1=\"171.5\" y1=\"27.0828\" x2=\"171.5\" y2=\"21\" stroke=\"white\"/>\n" +
                "<line x1=\"82\" y1=\"42.0156\" x2=\"82\" y2=\"25.9844\" stroke=\"white\"/>\n" +
                "<line x1=\"122.5\" y1=\"33\" x2=\"122.5\" y2=\"26\" stroke=\"white\"/>\n" +
                "<line x1=\"138\" y1=\"42.0156\" x2=\"138\" y2=\"25.9844\" stroke=\"white\"/>\n" +
                "<line x1=\"102.5\" y1=\"33.0828\" x2=\"102.5\" y2=\"27\" stroke=\"white\"/>\n" +
                "<line x1=\"91.5\" y1=\"27.0828\" x2=\"91.5\" y2=\"21\" stroke=\"white\"/>\n" +
                "<line x1=\"47\" y1=\"26.5\" x2=\"82\" y2=\"26.5\" stroke=\"white\"/>\n" +
                "<line x1=\"138\" y1=\"26.5\" x2=\"172\" y2=\"26.5\" stroke=\"white\"/>\n" +
                "<line x1=\"91\" y1=\"26.5\" x2=\"103\" y2=\"26.5\" stroke=\"white\"/>\n" +
                "<line x1=\"123\" y1=\"26.5\" x2=\"133\" y2=\"26.5\" stroke=\"white\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"28.0869\" y=\"17.7852\">Band1</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"121.034\" y=\"17.7852\">Mult</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"156.387\" y=\"17.7852\">Toler</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"72.0869\" y=\"17.7852\">Band2</tspan></text>\n" +
                "<defs>\n" +
                "<linearGradient id=\"paint0_linear\" x1=\"146\" y1=\"45\" x2=\"146\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "<linearGradient id=\"paint1_linear\" x1=\"74\" y1=\"45\" x2=\"74\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "</defs>\n" +
                "</svg>";
        // The black variants differ from the white ones only in their marker lines and small Band,
        // Mult and Toler labels, which are black. The #val0 text stays white in all four
        // templates, drawn on the gray circle.
        this.blackThreeBandSvg = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<rect x=\"131\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint0_linear)\"/>\n" +
                "<rect x=\"59\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint1_linear)\"/>\n" +
                "<circle cx=\"110\" cy=\"75\" r=\"45\" fill=\"#999999\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"36\" letter-spacing=\"0em\"><tspan x=\"80.6777\" y=\"90.3047\">#val0</tspan></text>\n" +
                "<line x1=\"63.5\" y1=\"30.0828\" x2=\"63.5\" y2=\"24\" stroke=\"black\"/>\n" +
                "<line x1=\"152.5\" y1=\"29.0828\" x2=\"152.5\" y2=\"23\" stroke=\"black\"/>\n" +
                "<line x1=\"89.5\" y1=\"37\" x2=\"89.5\" y2=\"29\" stroke=\"black\"/>\n" +
                "<line x1=\"131.5\" y1=\"36\" x2=\"131.5\" y2=\"29\" stroke=\"black\"/>\n" +
                "<line x1=\"109.5\" y1=\"36\" x2=\"109.5\" y2=\"23\" stroke=\"black\"/>\n" +
                "<line x1=\"64\" y1=\"29.5\" x2=\"90\" y2=\"29.5\" stroke=\"black\"/>\n" +
                "<line x1=\"132\" y1=\"29.5\" x2=\"153\" y2=\"29.5\" stroke=\"black\"/>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"44.0869\" y=\"20.7852\">Band1</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"142.034\" y=\"20.7852\">Mult</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"90.0869\" y=\"20.7852\">Band2</tspan></text>\n" +
                "<defs>\n" +
                "<linearGradient id=\"paint0_linear\" x1=\"146\" y1=\"45\" x2=\"146\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "<linearGradient id=\"paint1_linear\" x1=\"74\" y1=\"45\" x2=\"74\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "</defs>\n" +
                "</svg>";
        this.blackFourBandSvg = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<rect x=\"131\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint0_linear)\"/>\n" +
                "<rect x=\"59\" y=\"45\" width=\"30\" height=\"60\" rx=\"8\" fill=\"url(#paint1_linear)\"/>\n" +
                "<circle cx=\"110\" cy=\"75\" r=\"45\" fill=\"#999999\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"32\" letter-spacing=\"0em\"><tspan x=\"74.0625\" y=\"85.9375\">#val0</tspan></text>\n" +
                "<line x1=\"47.5\" y1=\"26.0828\" x2=\"47.5\" y2=\"20\" stroke=\"black\"/>\n" +
                "<line x1=\"91.5\" y1=\"27.0828\" x2=\"91.5\" y2=\"21\" stroke=\"black\"/>\n" +
                "<line x1=\"132.5\" y1=\"26.0828\" x2=\"132.5\" y2=\"20\" stroke=\"black\"/>\n" +
                "<line x1=\"171.5\" y1=\"27.0828\" x2=\"171.5\" y2=\"21\" stroke=\"black\"/>\n" +
                "<line x1=\"82\" y1=\"42.0156\" x2=\"82\" y2=\"25.9844\" stroke=\"black\"/>\n" +
                "<line x1=\"122.5\" y1=\"33\" x2=\"122.5\" y2=\"26\" stroke=\"black\"/>\n" +
                "<line x1=\"138\" y1=\"42.0156\" x2=\"138\" y2=\"25.9844\" stroke=\"black\"/>\n" +
                "<line x1=\"102.5\" y1=\"33.0828\" x2=\"102.5\" y2=\"27\" stroke=\"black\"/>\n" +
                "<line x1=\"91.5\" y1=\"27.0828\" x2=\"91.5\" y2=\"21\" stroke=\"black\"/>\n" +
                "<line x1=\"47\" y1=\"26.5\" x2=\"82\" y2=\"26.5\" stroke=\"black\"/>\n" +
                "<line x1=\"138\" y1=\"26.5\" x2=\"172\" y2=\"26.5\" stroke=\"black\"/>\n" +
                "<line x1=\"91\" y1=\"26.5\" x2=\"103\" y2=\"26.5\" stroke=\"black\"/>\n" +
                "<line x1=\"123\" y1=\"26.5\" x2=\"133\" y2=\"26.5\" stroke=\"black\"/>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"28.0869\" y=\"17.7852\">Band1</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"121.034\" y=\"17.7852\">Mult</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"156.387\" y=\"17.7852\">Toler</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"72.0869\" y=\"17.7852\">Band2</tspan></text>\n" +
                "<defs>\n" +
                "<linearGradient id=\"paint0_linear\" x1=\"146\" y1=\"45\" x2=\"146\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "<linearGradient id=\"paint1_linear\" x1=\"74\" y1=\"45\" x2=\"74\" y2=\"105\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"#C4C4C4\"/>\n" +
                "<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
                "</linearGradient>\n" +
                "</defs>\n" +
                "</svg>\n";
    }

    /**
     * Returns the field itself, not a copy, so a change made by a caller shows up in later calls.
     */
    @Override // app.capacitor.BandCalculator
    public Integer[] getIconResIds() {
        return this.grayColors;
    }

    /**
     * Returns the shared 15-entry array of black color ids directly, in the same way as
     * getIconResIds.
     */
    @Override // app.capacitor.BandCalculator
    public Integer[] getColorResIds() {
        return this.blackColors;
    }

    /**
     * Joins the current band labels in band order and draws that text in the value slot. For
     * example, labels 4, R and 7 give "4R7" on the three-band template.
     */
    @Override // app.capacitor.BandCalculator
    public SVG buildImage() throws SVGParseException {
        StringBuilder builder = new StringBuilder();
        for (Band band : bands) {
            builder.append(band.getLabel());
        }
        // The template is chosen by the length of the joined text, not by bands.length. Exactly 3
        // characters selects the three-band pair, and any other length, such as 4, selects the
        // four-band pair. Both lines test the same condition, so the black and white variants
        // always match.
        String blackSvg = builder.length() == 3 ? this.blackThreeBandSvg : this.blackFourBandSvg;
        String whiteSvg = builder.length() == 3 ? this.whiteThreeBandSvg : this.whiteFourBandSvg;
        // pickThemeSvg receives the black variant first and the white one second. The result has
        // #val0 replaced by the band text.
        return SVG.getFromString(StringUtils.replace(pickThemeSvg(blackSvg, whiteSvg), "#val0", builder.toString()));
    }

    /**
     * Builds a Result from the bands and the selected range. The first field is the value text and
     * the second is the extra text. It returns early for a repeated R (incorrect value) and for an
     * all-zero code (jumper).
     */
    @Override // app.capacitor.BandCalculator
    public Result compute() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.bands[0].getLabel());
        builder.append(this.bands[1].getLabel());
        int type = this.ranges[this.selectedRange].type;
        // In the three-band range (type 1) the third band holds digits and R as well, so it takes
        // part in the R notation ("4R7", "R47"); in the four-band range only the two digit bands do.
        if (type == 1) {
            builder.append(this.bands[2].getLabel());
        }
        // isSmdCode decides between R notation and digit-times-multiplier for the two or three
        // characters gathered so far. bands[3] is never part of this text.
        boolean isSmdCode = StringUtils.isSmdCode(builder);
        Resources resources = this.resources;
        int digits;
        double value;
        if (isSmdCode) {
            // indexOf and lastIndexOf differ only when R appears at least twice. With no R both
            // return -1, and with one R they agree. Text such as "RR4" is therefore reported as an
            // incorrect value before any parsing.
            if (builder.indexOf("R") != builder.lastIndexOf("R")) {
                return new Result(builder.toString(), resources.getString(R.string.incorrectValue));
            }
            String decimal = StringUtils.replace(builder.toString(), "R", ".");
            // For example, "4R7" becomes "4.7" and gives 4.7, while "R47" becomes ".47", which
            // parseDouble accepts as 0.47. Text with no R parses as it stands.
            value = Double.parseDouble(decimal);
            // digits keeps the number without the point, so "R7" gives 7 and "4R" gives 4.
            digits = Integer.parseInt(StringUtils.replace(decimal, ".", ""));
        } else if (builder.toString().equals("000") || (builder.toString() + this.bands[2].getLabel()).equals("000")) {
            // Reached for "000" from three bands, or for "00" from two bands followed by a third
            // label of "0" in the four-band range. In the three-band range the builder already
            // holds three characters, so only the first test can match there.
            StringBuilder sb = new StringBuilder();
            sb.append("0 Ω");
            sb.append(": ");
            sb.append(resources.getString(R.string.jumper));
            // The second Result field is null here, while the other two returns in compute fill it
            // with text.
            return new Result(sb.toString(), null);
        } else {
            if (type == 1) {
                // Uses selected indexes, not labels, which works because digitLabels index n holds
                // digit n for 0 to 9. For example, indexes 4 and 7 give digits 47, and with the
                // third band at index 2 the value is 47 times multiplierValues[2].
                digits = (this.bands[0].selected * 10) + this.bands[1].selected;
                value = digits * this.multiplierValues[this.bands[2].selected].doubleValue();
            } else {
                digits = (this.bands[0].selected * 10) + this.bands[1].selected;
                value = digits * this.multiplierValues[this.bands[2].selected].doubleValue();
            }
        }
        // The builder is reused for the output text, since its code characters are no longer
        // needed once value is known.
        builder.setLength(0);
        builder.append(NumberFormatter.format(value));
        // Only the four-band layout has a fourth band, so only then is a tolerance label added.
        // For example, tolerance index 2 appends "±5% " after the formatted value.
        if (this.bands.length == 4) {
            builder.append(this.toleranceLabels[this.bands[3].selected]);
        }
        // The second field always gets the fixed "±5% " label and the significant digits, whatever
        // the tolerance band is set to.
        return new Result(builder.toString(), toleranceText("±5% ", digits));
    }

    /**
     * Rebuilds the bands from scratch. The old Band objects and whatever was selected in them are
     * dropped, and the next compute or buildImage reads the new array.
     */
    @Override // app.capacitor.BandCalculator
    public void setRange(int index) {
        this.selectedRange = index;
        buildBands();
    }

    /**
     * Replaces bands with a new array for the current range. It builds three bands, all over
     * digitLabels, when the type's ordinal maps to 1 in BandSwitchMap. Otherwise it builds four:
     * two digit bands, a multiplier over multiplierLabels and a tolerance over toleranceCodes.
     */
    public final void buildBands() {
        int type = this.ranges[this.selectedRange].type;
        // UnboxedEnum.ordinal turns the range type into an index into BandSwitchMap.map, so a type
        // whose ordinal falls outside that table would throw here.
        if (BandSwitchMap.map[UnboxedEnum.ordinal(type)] != 1) {
            this.bands = new Band[]{new Band(R.string.band1, 1, this.digitLabels), new Band(R.string.band2, 0, this.digitLabels), new Band(R.string.multiplier, 0, this.multiplierLabels), new Band(R.string.tolerance, 2, this.toleranceCodes)};
        } else {
            this.bands = new Band[]{new Band(R.string.band1, 1, this.digitLabels), new Band(R.string.band2, 0, this.digitLabels), new Band(R.string.multiplier, 1, this.digitLabels)};
        }
        // digitLabels (0-9 plus R) is the longest label list in either layout.
        this.rowCount = this.digitLabels.length;
    }
}
