/*
 * Decodes a printed component code made of two digits, a multiplier and an optional tolerance
 * letter, turning the selected bands into a value text and into an SVG picture with the code
 * printed on it. The selected range decides, through updateBands, whether three or four bands
 * exist; the constructor and setRange both rebuild the shared bands array. buildImage and compute
 * then read that array. compute multiplies the two-digit number by a factor from the parent's
 * multiplierValues, and buildImage joins the band labels into the text drawn on the artwork.
 */
package app.capacitor;

import android.content.Context;

import com.algosoftware.calculators.R;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import app.util.UnboxedEnum;
import app.util.NumberFormatter;
import app.util.StringUtils;

public final class CapFilm extends BandCalculator {

    /**
     * Choices for the multiplier band, which also appear in the printed code; compute uses the
     * selected index, not this label text, to pick a factor from multiplierValues.
     */
    public final String[] multiplierLabels = {
            "0", "1", "2", "3", "4", "5", "6"
    };

    /**
     * Tolerance letters offered on the fourth band; index i here pairs with index i of
     * toleranceLabels, so both arrays must keep the same order and the same six entries.
     */
    public final String[] toleranceCodes = {
            "F", "G", "J", "K", "M", "Z"
    };

    /**
     * Readable tolerance text that compute looks up by the fourth band's selected index, e.g.
     * index 2 gives "±5% "; every entry but the last ends in a space, which is carried into the
     * result text.
     */
    public final String[] toleranceLabels = {
            "±1% ", "±2% ", "±5% ", "±10% ", "±20% ", "+80%/-20%"
    };

    /**
     * Plain artwork holding only a rounded rectangle and the code text; buildImage replaces #val0
     * with the joined band labels.
     */
    public final String threeBandWhiteSvg =
            "<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" xmlns=\"http://www.w3.org/2000/svg\"><rect x=\"60\" y=\"30\" width=\"100\" height=\"70\" rx=\"10\" fill=\"#093F8E\"/><text fill=\"white\" font-family=\"monospace\" font-size=\"28\" x=\"86\" y=\"74\">#val0</text></svg>";

    /**
     * Four-band artwork with white guide lines and captions for Band1, Band2, Mult, Tol and
     * Voltage; buildImage replaces only #val0, so the xxxx line is drawn exactly as written.
     */
    public final String fourBandWhiteSvg =
            """
                    <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                    <line x1="59" y1="94" x2="59" y2="118" stroke="#CACACA" stroke-width="8" stroke-linecap="round"/>
                    <line x1="41.5" y1="21.0828" x2="41.5" y2="15" stroke="white"/>
                    <line x1="88.5" y1="22.0828" x2="88.5" y2="16" stroke="white"/>
                    <line x1="124.5" y1="21.0828" x2="124.5" y2="15" stroke="white"/>
                    <line x1="153.5" y1="21.0828" x2="153.5" y2="15" stroke="white"/>
                    <line x1="83.5" y1="27.0828" x2="83.5" y2="21" stroke="white"/>
                    <line x1="116.5" y1="28" x2="116.5" y2="21" stroke="white"/>
                    <line x1="132.5" y1="28" x2="132.5" y2="21" stroke="white"/>
                    <line x1="99.5" y1="28.0828" x2="99.5" y2="22" stroke="white"/>
                    <line x1="106.5" y1="101" x2="106.5" y2="93" stroke="white"/>
                    <line x1="41" y1="21.5" x2="84" y2="21.5" stroke="white"/>
                    <line x1="133" y1="21.5" x2="154" y2="21.5" stroke="white"/>
                    <line x1="88" y1="21.5" x2="100" y2="21.5" stroke="white"/>
                    <line x1="117" y1="21.5" x2="125" y2="21.5" stroke="white"/>
                    <line x1="158" y1="94" x2="158" y2="118" stroke="#CACACA" stroke-width="8" stroke-linecap="round"/>
                    <path d="M164.475 34.7256V102.324C164.475 105.524 161.453 108.119 157.726 108.119C153.999 108.119 150.978 105.524 150.978 102.324V100.393C150.978 96.1263 146.949 92.6675 141.98 92.6675H74.4949C69.5255 92.6675 65.497 96.1263 65.497 100.393V102.324C65.497 105.524 62.4756 108.119 58.7485 108.119C55.0214 108.119 52 105.524 52 102.324V34.7256C52 30.4589 56.0285 27 60.998 27H155.477C160.446 27 164.475 30.4589 164.475 34.7256Z" fill="#DF4D60"/>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="28" letter-spacing="0em"><tspan x="76.5547" y="59.0703">#val0</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="28" letter-spacing="0em"><tspan x="79.7188" y="85.0703">xxxx</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="22.0869" y="12.7852">Band1</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="110.034" y="12.7852">Mult</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="147.471" y="12.7852">Tol</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="80.2656" y="113.785">Voltage</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="65.0869" y="12.7852">Band2</tspan></text>
                    <line x1="88.5" y1="22.0828" x2="88.5" y2="16" stroke="white"/>
                    </svg>
                    """;

    /**
     * Three-band counterpart drawn with black lines and captions; it has no Tol caption because
     * that layout has no tolerance band.
     */
    public final String threeBandBlackSvg =
            """
                    <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                    <line x1="61" y1="97" x2="61" y2="121" stroke="#CACACA" stroke-width="8" stroke-linecap="round"/>
                    <line x1="62.5" y1="25.0828" x2="62.5" y2="19" stroke="black"/>
                    <line x1="151.5" y1="24.0828" x2="151.5" y2="18" stroke="black"/>
                    <line x1="92.5" y1="30.0828" x2="92.5" y2="24" stroke="black"/>
                    <line x1="125.5" y1="31" x2="125.5" y2="24" stroke="black"/>
                    <line x1="108.5" y1="31" x2="108.5" y2="18" stroke="black"/>
                    <line x1="108.5" y1="104" x2="108.5" y2="96" stroke="black"/>
                    <line x1="63" y1="24.5" x2="93" y2="24.5" stroke="black"/>
                    <line x1="126" y1="24.5" x2="152" y2="24.5" stroke="black"/>
                    <line x1="160" y1="97" x2="160" y2="121" stroke="#CACACA" stroke-width="8" stroke-linecap="round"/>
                    <path d="M166.475 37.7256V105.324C166.475 108.524 163.453 111.119 159.726 111.119C155.999 111.119 152.978 108.524 152.978 105.324V103.393C152.978 99.1263 148.949 95.6675 143.98 95.6675H76.4949C71.5255 95.6675 67.497 99.1263 67.497 103.393V105.324C67.497 108.524 64.4756 111.119 60.7485 111.119C57.0214 111.119 54 108.524 54 105.324V37.7256C54 33.4589 58.0285 30 62.998 30H157.477C162.446 30 166.475 33.4589 166.475 37.7256Z" fill="#093F8E"/>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="28" letter-spacing="0em"><tspan x="86.416" y="62.0703">#val0</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="28" letter-spacing="0em"><tspan x="81.7188" y="88.0703">xxxx</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="43.0869" y="15.7852">Band1</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="135.034" y="15.7852">Mult</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="82.2656" y="116.785">Voltage</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="89.0869" y="15.7852">Band2</tspan></text>
                    </svg>
                    """;

    /**
     * Same shapes and coordinates as fourBandWhiteSvg, differing only in black strokes and
     * captions and a different body fill colour.
     */
    public final String fourBandBlackSvg =
            """
                    <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                    <line x1="59" y1="94" x2="59" y2="118" stroke="#CACACA" stroke-width="8" stroke-linecap="round"/>
                    <line x1="41.5" y1="21.0828" x2="41.5" y2="15" stroke="black"/>
                    <line x1="88.5" y1="22.0828" x2="88.5" y2="16" stroke="black"/>
                    <line x1="124.5" y1="21.0828" x2="124.5" y2="15" stroke="black"/>
                    <line x1="153.5" y1="21.0828" x2="153.5" y2="15" stroke="black"/>
                    <line x1="83.5" y1="27.0828" x2="83.5" y2="21" stroke="black"/>
                    <line x1="116.5" y1="28" x2="116.5" y2="21" stroke="black"/>
                    <line x1="132.5" y1="28" x2="132.5" y2="21" stroke="black"/>
                    <line x1="99.5" y1="28.0828" x2="99.5" y2="22" stroke="black"/>
                    <line x1="106.5" y1="101" x2="106.5" y2="93" stroke="black"/>
                    <line x1="41" y1="21.5" x2="84" y2="21.5" stroke="black"/>
                    <line x1="133" y1="21.5" x2="154" y2="21.5" stroke="black"/>
                    <line x1="88" y1="21.5" x2="100" y2="21.5" stroke="black"/>
                    <line x1="117" y1="21.5" x2="125" y2="21.5" stroke="black"/>
                    <line x1="158" y1="94" x2="158" y2="118" stroke="#CACACA" stroke-width="8" stroke-linecap="round"/>
                    <path d="M164.475 34.7256V102.324C164.475 105.524 161.453 108.119 157.726 108.119C153.999 108.119 150.978 105.524 150.978 102.324V100.393C150.978 96.1263 146.949 92.6675 141.98 92.6675H74.4949C69.5255 92.6675 65.497 96.1263 65.497 100.393V102.324C65.497 105.524 62.4756 108.119 58.7485 108.119C55.0214 108.119 52 105.524 52 102.324V34.7256C52 30.4589 56.0285 27 60.998 27H155.477C160.446 27 164.475 30.4589 164.475 34.7256Z" fill="#093F8E"/>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="28" letter-spacing="0em"><tspan x="76.5547" y="59.0703">#val0</tspan></text>
                    <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="28" letter-spacing="0em"><tspan x="79.7188" y="85.0703">xxxx</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="22.0869" y="12.7852">Band1</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="110.034" y="12.7852">Mult</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="147.471" y="12.7852">Tol</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="80.2656" y="113.785">Voltage</tspan></text>
                    <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="65.0869" y="12.7852">Band2</tspan></text>
                    <line x1="88.5" y1="22.0828" x2="88.5" y2="16" stroke="black"/>
                    </svg>
                    """;

    public CapFilm(Context context) {
        super(context, "CapFilm");
        // The two options carry types 1 and 2, which updateBands maps through RangeSwitchMap to a
        // band layout.
        ranges = new RangeOption[]{
                new RangeOption(R.string.range3d, 1),
                new RangeOption(R.string.range4d, 2)
        };
        // selectedRange is an index into ranges, so 1 selects the option of type 2.
        selectedRange = 1; // default = 4-band
        hasHeader = false;
        // Bands must be built here, because buildImage and compute both read the bands array
        // without checking for null.
        updateBands();
    }

    @Override
    public SVG buildImage() throws SVGParseException {
        // The printed code is the band labels joined in band order: digit, digit, multiplier, then
        // the tolerance letter when that band exists.
        StringBuilder code = new StringBuilder();
        for (Band band : bands) code.append(band.getLabel());

        String svg;
        // The artwork is chosen by the joined code's length, not by the band count; only a length
        // of exactly three picks the three-band artwork, and any other length falls to the
        // four-band one.
        if (code.length() == 3) {
            svg = threeBandBlackSvg;
            // pickThemeSvg receives the black variant first and the white variant second, and its
            // return value replaces svg.
            svg = pickThemeSvg(svg, threeBandWhiteSvg);
        } else {
            svg = fourBandBlackSvg;
            svg = pickThemeSvg(svg, fourBandWhiteSvg);
        }
        // Only the first placeholder is substituted; every other text in the template stays fixed.
        svg = StringUtils.replace(svg, "#val0", code.toString());
        // A template that fails to parse raises SVGParseException, which is passed on to the
        // caller.
        return SVG.getFromString(svg);
    }

    @Override
    public Result compute() {
        String valueText;
        String tolerance;
        int significant;
        // The layout is chosen by band count, which updateBands sets to 3 or 4.
        if (bands.length == 4) {
            // Example: first band index 4 and second band index 7 give 4 * 10 + 7 = 47; these are
            // selected indices, so the digit label lists must list 0 to 9 in order for this to
            // equal the printed digits.
            significant = bands[0].selected * 10 + bands[1].selected;  // significant digits
            // The multiplier band's selected index (0 to 6) picks the factor; with a factor of
            // 100, 47 becomes 4700 before formatting.
            String value = NumberFormatter.format(super.multiplierValues[bands[2].selected] * significant);
            tolerance = toleranceLabels[bands[3].selected];
            if (tolerance == null) tolerance = "";
            // Value and tolerance are joined by a single space, e.g. the formatted 4700 followed
            // by "±10% " when the tolerance index is 3.
            valueText = value + " " + tolerance;
        } else {
            // The three-band layout computes its value the same way but has no tolerance band to
            // read.
            significant = bands[0].selected * 10 + bands[1].selected;  // significant digits
            valueText = NumberFormatter.format(super.multiplierValues[bands[2].selected] * significant);
            // An empty tolerance is passed on, so toleranceText gets a string rather than null in
            // both layouts.
            tolerance = "";
        }
        // The warning comes from the parent's toleranceText, using the tolerance text and the
        // two-digit number as inputs; its result becomes the second part of the Result.
        String warning = toleranceText(tolerance, significant);
        return new Result(valueText, warning);
    }

    @Override
    public void setRange(int option) {
        // option must be a valid index into ranges (0 or 1 here); it is stored before updateBands
        // reads it, and any previous band selections are lost when the bands are rebuilt.
        selectedRange = option;
        updateBands();
    }

    public void updateBands() {
        // The range's type, not its index, drives the layout: it is turned into an ordinal, which
        // then indexes RangeSwitchMap.cases.
        int type = ranges[selectedRange].type;
        int layout = RangeSwitchMap.cases[UnboxedEnum.ordinal(type)];
        String[] multipliers = multiplierLabels;
        String[] digits = band2Labels;
        // Only case 1 gives three bands; a 0 from the map, or any other value, takes the default
        // four-band layout.
        switch (layout) {
            case 1 -> bands = new Band[]{
                    new Band(R.string.band1, 4, digits),
                    new Band(R.string.band2, 7, digits),
                    new Band(R.string.multiplier, 2, multipliers)
            };
            // The tolerance band draws its choices from toleranceCodes, whose order must match
            // toleranceLabels for compute's lookup.
            default -> bands = new Band[]{
                    new Band(R.string.band1, 4, digits),
                    new Band(R.string.band2, 7, digits),
                    new Band(R.string.multiplier, 2, multipliers),
                    new Band(R.string.tolerance, 3, toleranceCodes)
            };
        }
        // rowCount is set after the switch, so both layouts use the same value.
        rowCount = 10;
    }

    // Maps a range ordinal to its switch case; only the first range selects the 3-band layout.
    public static final class RangeSwitchMap {
        /**
         * Indexed by ordinal; entries hold the switch case for each range, with 0 meaning the
         * default case.
         */
        public static final int[] cases;

        static {
            // The table is sized from UnboxedEnum.values(5), so every ordinal that value set can
            // return has an entry, and any entry not set here stays 0.
            int[] map = new int[UnboxedEnum.values(5).length];
            // Ordinal 0 maps to case 1 and every other ordinal stays 0, which updateBands treats
            // as four bands.
            map[0] = 1;
            cases = map;
        }
    }
}
