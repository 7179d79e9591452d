/*
 * Lets the user pick four bands (two digits, a multiplier code and a voltage letter) and turns
 * them into a value-and-voltage text and a rendered part image. The constructor sets up one range,
 * builds the bands through initInputs and stores two SVG templates. compute reads the bands'
 * selected indexes by position and combines them with the inherited multiplierValues, voltageCodes
 * and toleranceText. buildImage joins the band labels into the marking text and places it in the
 * template returned by pickThemeSvg. bands must exist before compute or buildImage runs, since
 * both dereference it.
 */
package app.capacitor;

import android.content.Context;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.algosoftware.calculators.R;
import app.util.NumberFormatter;
import app.util.StringUtils;

/**
 * Band calculator with one fixed range. The four bands are read by position, so their order in
 * initInputs must match what compute expects.
 */
public final class TantalSmdCalculator extends BandCalculator {

    /**
     * Template for the colour theme, with #333333 body text and white header labels and marker
     * lines. Only "#val0" changes at runtime; the XXXXX line stays literal.
     */
    public final String svgColor;

    /**
     * The same drawing with black for every text and line.
     */
    public final String svgMono;

    /**
     * Codes for the multiplier band. The selected index also picks the entry from multiplierValues in
     * compute.
     */
    public final String[] sizeCodes = {null, null, null, "3", "4", "5", "6", "7"};

    /**
     * letterCodes and voltageCodes are paired by index. Band 3 shows letterCodes, and
     * compute reads voltageCodes with the same selection, so "A" reports "10V". Reordering
     * one array without the other changes the reported voltage.
     */
    public final String[] letterCodes = {"A", "C", "D", "E", "G", "J", "H", "V"};
    /**
     * Example: selection 5 shows "J" on band 3 and reports "6.3V".
     */
    public final String[] voltageCodes = {"10V", "16V", "20V", "25V", "4V", "6.3V", "50V", "35V"};

    /**
     * Order matters here: ranges and selectedRange are set before initInputs builds the bands.
     * Both templates are final fields and must be assigned exactly once in this constructor.
     */
    public TantalSmdCalculator(Context context) {
        super(context, "CapTantalSmd");
        // Only one range option exists, so no range tabs are shown and the user cannot switch
        // ranges. hasHeader is false: the table has no colour-name column.
        ranges = new BandCalculator.RangeOption[]{
                new RangeOption(R.string.range4d, 2)};
        // Set to 1 while ranges has one entry; setRange later stores whatever it is given.
        selectedRange = 1;
        hasHeader = false;

        initInputs();

        // Both SVG templates have the same geometry and differ only in text and line color, so
        // keep shape edits in sync. "#val0" appears once in each and is replaced in buildImage.
        svgColor = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<path d=\"M162.702 45.8761H48.798C47.1146 45.8761 45.75 47.2407 45.75 48.9241V106.828C45.75 108.511 47.1146 109.876 48.798 109.876H162.702C164.385 109.876 165.75 108.511 165.75 106.828V48.9241C165.75 47.2407 164.385 45.8761 162.702 45.8761Z\" fill=\"#E9B041\"/>\n" +
                "<path d=\"M45.7487 57.0608H42V97.3888H45.7487V57.0608Z\" fill=\"#CACACA\"/>\n" +
                "<path d=\"M170.092 57.0608H165.657V97.3888H170.092V57.0608Z\" fill=\"#CACACA\"/>\n" +
                "<text fill=\"#333333\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"36\" font-weight=\"500\" letter-spacing=\"0em\"><tspan x=\"75.6309\" y=\"79.3047\">#val0</tspan></text>\n" +
                "<text fill=\"#333333\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"18\" letter-spacing=\"0em\"><tspan x=\"89\" y=\"98.6523\">XXXXX</tspan></text>\n" +
                "<rect x=\"46\" y=\"46\" width=\"23\" height=\"64\" fill=\"#D76D2D\"/>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"29.0869\" y=\"30.7852\">Band1</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"121.034\" y=\"30.7852\">Mult</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"157.216\" y=\"30.7852\">Volt</tspan></text>\n" +
                "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"76.0869\" y=\"30.7852\">Band2</tspan></text>\n" +
                "<line x1=\"46.5\" y1=\"39.0828\" x2=\"46.5\" y2=\"33\" stroke=\"white\"/>\n" +
                "<line x1=\"95.5\" y1=\"39.0828\" x2=\"95.5\" y2=\"33\" stroke=\"white\"/>\n" +
                "<line x1=\"135.5\" y1=\"39.0828\" x2=\"135.5\" y2=\"33\" stroke=\"white\"/>\n" +
                "<line x1=\"164.5\" y1=\"39.0828\" x2=\"164.5\" y2=\"33\" stroke=\"white\"/>\n" +
                "<line x1=\"86.5\" y1=\"46.0828\" x2=\"86.5\" y2=\"40\" stroke=\"white\"/>\n" +
                "<line x1=\"127.5\" y1=\"46\" x2=\"127.5\" y2=\"39\" stroke=\"white\"/>\n" +
                "<line x1=\"106.5\" y1=\"46.0828\" x2=\"106.5\" y2=\"40\" stroke=\"white\"/>\n" +
                "<line x1=\"148.5\" y1=\"46.0828\" x2=\"148.5\" y2=\"40\" stroke=\"white\"/>\n" +
                "<line x1=\"46\" y1=\"39.5\" x2=\"87\" y2=\"39.5\" stroke=\"white\"/>\n" +
                "<line x1=\"148\" y1=\"39.5\" x2=\"165\" y2=\"39.5\" stroke=\"white\"/>\n" +
                "<line x1=\"95\" y1=\"39.5\" x2=\"107\" y2=\"39.5\" stroke=\"white\"/>\n" +
                "<line x1=\"128\" y1=\"39.5\" x2=\"136\" y2=\"39.5\" stroke=\"white\"/>\n" +
                "</svg>\n";

        svgMono = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<path d=\"M162.702 45.8761H48.798C47.1146 45.8761 45.75 47.2407 45.75 48.9241V106.828C45.75 108.511 47.1146 109.876 48.798 109.876H162.702C164.385 109.876 165.75 108.511 165.75 106.828V48.9241C165.75 47.2407 164.385 45.8761 162.702 45.8761Z\" fill=\"#E9B041\"/>\n" +
                "<path d=\"M45.7487 57.0608H42V97.3888H45.7487V57.0608Z\" fill=\"#CACACA\"/>\n" +
                "<path d=\"M170.092 57.0608H165.657V97.3888H170.092V57.0608Z\" fill=\"#CACACA\"/>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"36\" font-weight=\"500\" letter-spacing=\"0em\"><tspan x=\"75.6309\" y=\"79.3047\">#val0</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"18\" letter-spacing=\"0em\"><tspan x=\"89\" y=\"98.6523\">XXXXX</tspan></text>\n" +
                "<rect x=\"46\" y=\"46\" width=\"23\" height=\"64\" fill=\"#D76D2D\"/>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"29.0869\" y=\"30.7852\">Band1</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"121.034\" y=\"30.7852\">Mult</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"157.216\" y=\"30.7852\">Volt</tspan></text>\n" +
                "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"76.0869\" y=\"30.7852\">Band2</tspan></text>\n" +
                "<line x1=\"46.5\" y1=\"39.0828\" x2=\"46.5\" y2=\"33\" stroke=\"black\"/>\n" +
                "<line x1=\"95.5\" y1=\"39.0828\" x2=\"95.5\" y2=\"33\" stroke=\"black\"/>\n" +
                "<line x1=\"135.5\" y1=\"39.0828\" x2=\"135.5\" y2=\"33\" stroke=\"black\"/>\n" +
                "<line x1=\"164.5\" y1=\"39.0828\" x2=\"164.5\" y2=\"33\" stroke=\"black\"/>\n" +
                "<line x1=\"86.5\" y1=\"46.0828\" x2=\"86.5\" y2=\"40\" stroke=\"black\"/>\n" +
                "<line x1=\"127.5\" y1=\"46\" x2=\"127.5\" y2=\"39\" stroke=\"black\"/>\n" +
                "<line x1=\"106.5\" y1=\"46.0828\" x2=\"106.5\" y2=\"40\" stroke=\"black\"/>\n" +
                "<line x1=\"148.5\" y1=\"46.0828\" x2=\"148.5\" y2=\"40\" stroke=\"black\"/>\n" +
                "<line x1=\"46\" y1=\"39.5\" x2=\"87\" y2=\"39.5\" stroke=\"black\"/>\n" +
                "<line x1=\"148\" y1=\"39.5\" x2=\"165\" y2=\"39.5\" stroke=\"black\"/>\n" +
                "<line x1=\"95\" y1=\"39.5\" x2=\"107\" y2=\"39.5\" stroke=\"black\"/>\n" +
                "<line x1=\"128\" y1=\"39.5\" x2=\"136\" y2=\"39.5\" stroke=\"black\"/>\n" +
                "</svg>\n";
    }

    /**
     * Concatenates each band's getLabel() text in band order: first digit, second digit,
     * multiplier, voltage. That text goes into the SVG unescaped, so a label containing XML markup
     * characters would make SVG.getFromString throw SVGParseException.
     */
    @Override
    public final SVG buildImage() throws SVGParseException {

        StringBuilder code = new StringBuilder();

        for (Band band : bands) {
            code.append(band.getLabel());
        }

        String svg = pickThemeSvg(svgMono, svgColor);
        // Only the single "#val0" placeholder is substituted.
        svg = StringUtils.replace(svg, "#val0", code.toString());
        // The template is parsed afresh on every call; no image is cached.
        SVG image = SVG.getFromString(svg);

        return image;
    }

    @Override
    public final Result compute() {
        // Selections are used directly as numbers: indexes 4 and 7 on the first two bands give 47.
        // The labels of those bands must therefore list digits in index order.
        int digit1 = bands[0].selected;
        int digit2 = bands[1].selected;

        // The first two bands form the significant digits
        int value = digit1 * 10 + digit2;
        // The multiplier band is labelled by sizeCodes, and its raw index goes straight into
        // multiplierValues.
        int multiplierIndex = bands[2].selected;
        int voltageIndex = bands[3].selected;

        // With indexes 3 and 0, the text is the formatted product multiplierValues[3] × 47
        // followed by " 10V". multiplierValues and voltageCodes both need an entry for every
        // selectable index.
        String valueText = NumberFormatter.format(multiplierValues[multiplierIndex] * value) + " " + voltageCodes[voltageIndex];
        // The "±10% " text is fixed here.
        String warning = toleranceText("±10% ", value);

        // The value text comes first and the toleranceText output second.
        return new Result(valueText, warning);
    }

    @Override
    public final void setRange(int range) {
        // Storing the range and rebuilding replaces every Band object, so any selections held by
        // the old bands are dropped.
        selectedRange = range;
        initInputs();
    }

    /**
     * Builds four new Band objects labelled from band1Labels, band2Labels, sizeCodes and
     * letterCodes, then sets rowCount. It is called both from the constructor and from setRange.
     */
    public final void initInputs() {
        // Positions 0 to 3 are read in compute as first digit, second digit, multiplier and
        // voltage.
        bands = new Band[]{
                new Band(R.string.band1, 4, band1Labels),
                new Band(R.string.band2, 7, band2Labels),
                new Band(R.string.multiplier, 5, sizeCodes),
                new Band(R.string.voltage, 3, letterCodes)
        };
        rowCount = 10;
    }
}
