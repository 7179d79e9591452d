/*
 * Turns the colour bands of a film capacitor into a value text. Two digit bands make a two-digit
 * number, the multiplier band scales it, and the tolerance and voltage bands add their labels.
 * initBands builds the five bands in a fixed order. compute and buildImage both read the bands by
 * that position, so reordering the array changes both the result and which shape gets which
 * colour. The constructor and setRange both rebuild the bands through initBands. buildImage loads
 * a themed SVG template and swaps its placeholder fills for the band colours.
 */
package app.capacitor;

import android.content.Context;

import com.algosoftware.calculators.R;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import app.util.NumberFormatter;
import app.util.StringUtils;

public final class FilmCapColor extends BandCalculator {

    /**
     * Each label array has one entry per colour row (rowCount is 10) and is indexed by the row a
     * band selects; a null entry means that row has no label text in that band.
     */
    public final String[] multiplierLabels = {null, null, null, "×1 nF", "×10 nF", "×100 nF", null, null, null, null};
    /**
     * Only rows 0, 5 and 9 have tolerance labels, and each of those labels ends with a space that
     * is carried into the result text.
     */
    public final String[] toleranceLabels = {"±20% ", null, null, null, null, "±5% ", null, null, null, "±10% "};
    public final String[] voltageLabels = {null, "100V", "250V", null, "400V", null, "630V", null, null, "1000V"};
    /**
     * Row 0 has no first-digit label, while the second digit allows "0"; apart from that, row n is
     * labelled with digit n.
     */
    public final String[] firstDigitLabels = {null, "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    public final String[] secondDigitLabels = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Template with white label text. The fills #111111 to #555555 are placeholders that
     * buildImage replaces with band colours, and the #CACACA leads are left as drawn.
     */
    public final String svgWhite = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<line x1=\"28\" y1=\"94\" x2=\"28\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<line x1=\"127\" y1=\"94\" x2=\"127\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<path d=\"M133 15.8571V93.3571C133 97.0259 129.991 100 126.28 100C122.569 100 119.56 97.0259 119.56 93.3571V91.1429C119.56 86.2512 115.548 82.2857 110.6 82.2857H43.4C38.4515 82.2857 34.44 86.2512 34.44 91.1429V93.3571C34.44 97.0259 31.4314 100 27.72 100C24.0086 100 21 97.0259 21 93.3571V15.8571C21 10.9655 25.0115 7 29.96 7H124.04C128.988 7 133 10.9655 133 15.8571Z\" fill=\"#555555\"/>\n" +
            "<path d=\"M21 15C21 10.5817 24.5817 7 29 7H125C129.418 7 133 10.5817 133 15V22H21V15Z\" fill=\"#111111\"/>\n" +
            "<rect x=\"21\" y=\"22\" width=\"112\" height=\"15\" fill=\"#222222\"/>\n" +
            "<rect x=\"21\" y=\"37\" width=\"112\" height=\"15\" fill=\"#333333\"/>\n" +
            "<rect x=\"21\" y=\"52\" width=\"112\" height=\"15\" fill=\"#444444\"/>\n" +
            "<rect x=\"21\" y=\"67\" width=\"112\" height=\"15\" fill=\"#555555\"/>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.087\" y=\"19.7852\">Band1</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.087\" y=\"34.7852\">Band2</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.266\" y=\"78.7852\">Voltage</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.478\" y=\"64.7852\">Tolerance</tspan></text>\n" +
            "<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.413\" y=\"48.7852\">Multiplier</tspan></text>\n" +
            "</svg>\n";

    /**
     * Same drawing as svgWhite but with black label text; pickThemeSvg chooses between the two.
     */
    public final String svgBlack = "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<line x1=\"28\" y1=\"94\" x2=\"28\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<line x1=\"127\" y1=\"94\" x2=\"127\" y2=\"118\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>\n" +
            "<path d=\"M133 15.8571V93.3571C133 97.0259 129.991 100 126.28 100C122.569 100 119.56 97.0259 119.56 93.3571V91.1429C119.56 86.2512 115.548 82.2857 110.6 82.2857H43.4C38.4515 82.2857 34.44 86.2512 34.44 91.1429V93.3571C34.44 97.0259 31.4314 100 27.72 100C24.0086 100 21 97.0259 21 93.3571V15.8571C21 10.9655 25.0115 7 29.96 7H124.04C128.988 7 133 10.9655 133 15.8571Z\" fill=\"#555555\"/>\n" +
            "<path d=\"M21 15C21 10.5817 24.5817 7 29 7H125C129.418 7 133 10.5817 133 15V22H21V15Z\" fill=\"#111111\"/>\n" +
            "<rect x=\"21\" y=\"22\" width=\"112\" height=\"15\" fill=\"#222222\"/>\n" +
            "<rect x=\"21\" y=\"37\" width=\"112\" height=\"15\" fill=\"#333333\"/>\n" +
            "<rect x=\"21\" y=\"52\" width=\"112\" height=\"15\" fill=\"#444444\"/>\n" +
            "<rect x=\"21\" y=\"67\" width=\"112\" height=\"15\" fill=\"#555555\"/>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.087\" y=\"19.7852\">Band1</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.087\" y=\"34.7852\">Band2</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.266\" y=\"78.7852\">Voltage</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.478\" y=\"64.7852\">Tolerance</tspan></text>\n" +
            "<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"137.413\" y=\"48.7852\">Multiplier</tspan></text>\n" +
            "</svg>\n";

    public FilmCapColor(Context context) {
        super(context, "CapFilmColor");
        // Offers a single range option and sets selectedRange to 1. initBands runs last so that
        // the bands exist before compute or buildImage is first called.
        ranges = new RangeOption[]{new RangeOption(R.string.range5, 3)};
        selectedRange = 1;
        hasHeader = true;
        initBands();
    }


    @Override
    public Result compute() {
        // The row index of band 0 is the tens digit and that of band 1 is the units digit, so
        // selections 4 and 7 give 47.
        int value = (bands[0].selected * 10) + bands[1].selected;
        // The multiplier band's position selects the multiplierValues entry that scales the
        // two-digit value before formatting.
        String valueText = NumberFormatter.format((double) value * this.multiplierValues[bands[2].selected]);
        // The tolerance label goes into the result text and is also passed to toleranceText along
        // with the unscaled two-digit value.
        String tolerance = this.bands[3].getLabel();
        // The result text joins the scaled value and the labels reported by the tolerance and
        // voltage bands, with one added space before each; toleranceText supplies the second
        // field.
        return new Result(valueText + (" " + tolerance) + (" " + this.bands[4].getLabel()), toleranceText(tolerance, value));
    }

    @Override
    public void setRange(int selection) {
        // Rebuilding creates new Band objects, so the selections held by the old bands are not
        // carried over. The selection argument does not change which bands are built.
        this.selectedRange = selection;
        initBands();
    }

    public final void initBands() {
        // The order is fixed as digit 1, digit 2, multiplier, tolerance, voltage. compute reads
        // indices 0 to 4, and buildImage passes the same indices to colorName.
        this.bands = new Band[]{
                new Band(R.string.band1, 4, this.firstDigitLabels),
                new Band(R.string.band2, 7, this.secondDigitLabels),
                new Band(R.string.multiplier, 3, this.multiplierLabels),
                new Band(R.string.tolerance, 0, this.toleranceLabels),
                new Band(R.string.voltage, 1, this.voltageLabels)

        };
        // Ten rows matches the length of every label array declared above.
        this.rowCount = 10;
    }

    @Override
    public SVG buildImage() throws SVGParseException {
        // Replacements run innermost first, mapping #111111 through #555555 to colorName(0)
        // through colorName(4). #555555 also fills the body outline path, so the body takes the
        // voltage band's colour along with the bottom stripe.
        SVG svg = SVG.getFromString(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(pickThemeSvg(this.svgBlack, this.svgWhite), "#111111", colorName(0)), "#222222", colorName(1)), "#333333", colorName(2)), "#444444", colorName(3)), "#555555", colorName(4)));
        return svg;
    }

}
