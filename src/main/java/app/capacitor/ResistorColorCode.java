/*
 * Turns a resistor's colour bands into a resistance text and draws a matching band diagram, in
 * layouts of three to six bands. The constructor fills ranges, picks a default index and calls
 * configureBands, which builds the Band array for that layout; setRange stores a new index and
 * runs the same build again. compute reads that array's selected values by position to form the
 * digits, scales them by the multiplier and appends tolerance text, plus temperature coefficient
 * text for six bands. buildImage picks one of eight SVG templates by selectedRange, with
 * pickThemeSvg choosing between the black-text and white-text variant, and swaps the template's
 * placeholder fills for the chosen band colours before parsing it. The band order set in
 * configureBands is shared by compute and buildImage, so all three must agree on it.
 */
package app.capacitor;

import android.content.Context;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.algosoftware.calculators.R;
import app.util.StringUtils;
import app.util.UnboxedEnum;
import app.util.NumberFormatter;

/**
 * Resistor Color Code calculator
 *
 * Modes and band layouts:
 * 0 – 3 Bands: B1, B2, Multiplier
 * 1 – 4 Bands: B1, B2, Multiplier, Tolerance
 * 2 – 5 Bands: B1, B2, B3, Multiplier, Tolerance
 * 3 – 6 Bands: B1, B2, B3, Multiplier, Tolerance, TCR
 */
public final class ResistorColorCode extends BandCalculator {

    /**
     * When this constructor returns, ranges, selectedRange and bands are all set, so compute and
     * buildImage can be called without first calling setRange.
     */
    public ResistorColorCode(Context context) {
        // Java runs this class's field initializers and the instance initializer block only after
        // this super call returns. The label arrays and SVG templates are therefore still null
        // while the superclass constructor runs, and they are ready when configureBands is called
        // at the end of this body.
        super(context, "ResColor");
        // An entry's position in this array is its selectedRange value, and buildImage switches on that
        // same position (0 to 3), so reordering these entries also changes which template each
        // mode draws. The number given to each RangeOption runs 1 to 4, one above its position;
        // configureBands reads it through UnboxedEnum.ordinal rather than using selectedRange directly.
        ranges = new RangeOption[] {
                new RangeOption(R.string.range3, 1),
                new RangeOption(R.string.range4, 2),
                new RangeOption(R.string.range5, 3),
                new RangeOption(R.string.range6, 4)
        };
        // default: 4 bands
        selectedRange = 1;
        // hasHeader is inherited and only assigned here; configureBands, which runs next, does not
        // read it.
        hasHeader = true;
        // configureBands reads both ranges and selectedRange, so it must come after both are assigned.
        // With selectedRange = 1 the first layout is built from ranges[1].
        configureBands();
    }

    // Multiplier labels by color index
    public final String[] multLabels = {
            "×1Ω", "×10Ω", "×100Ω", "×1kΩ",
            "×10kΩ", "×100kΩ", null, null, null, null,
            "×0.1Ω", "×0.01Ω"
    };

    // 4-band tolerance: only indexes 10 and 11 are valid
    public final String[] goldSilverToleranceLabels = {
            null, null, null, null, null, null, null, null, null, null,
            "±5% ", "±10% "
    };

    // 5- and 6-band tolerance labels by color index
    public final String[] toleranceBandLabels = {
            null,
            "±1% ", "±2% ", "±0.05%", "±0.02%",
            "±0.5%", "±0.25%", "±0.1%", "±0.01%",
            null, null, null
    };

    // Temperature coefficient labels (ppm/K) by color index
    public final String[] tcrTempCoeffLabels = {
            "250", "100", "50", "15",
            "25", "20", "10", "5", "1",
            null, null, null
    };

    // Band diagrams per mode, with black and white text variants
    public final String bandSvgBlack3;
    /**
     * Each White field holds the same shapes, placeholders and coordinates as its Black partner.
     * Only the text fill and the stroke of the label leader lines change from black to white, so
     * any geometry edit has to be made in both.
     */
    public final String bandSvgWhite3;
    public final String bandSvgBlack4;
    /**
     * The 4- and 5-band templates share one body outline, from y 55 to 105 with leads at y 81. The
     * 3-band template sits one unit higher, from y 54 to 104 with leads at y 80.
     */
    public final String bandSvgWhite4;
    public final String bandSvgBlack5;
    /**
     * The 5- and 6-band templates place band 1 at x 43 rather than 42, and both put their last
     * band on the right end cap at x 158.
     */
    public final String bandSvgWhite5;
    public final String bandSvgBlack6;
    /**
     * Java requires each of these eight final fields to be assigned exactly once, which the
     * initializer block does. A new layout therefore needs its own Black and White pair declared
     * here and assigned there.
     */
    public final String bandSvgWhite6;

    {
        // The template leaves its x1 attribute open, and the format argument supplies the closing
        // quote and the remaining coordinates. For example, the argument used for the 3-band left
        // lead yields a line element with x1 37, y1 80, x2 5 and y2 80 in the grey stroke.
        String lineBlack = "<line x1=\"%s\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>";
        // This holds the same text as lineBlack, so the lead wires are drawn in the same grey in
        // both variants. Each template below is also a format string whose two %s take the left
        // and right leads, so any literal percent sign added to the markup would have to be
        // written as %% or String.format throws.
        String lineWhite = "<line x1=\"%s\" stroke=\"#CACACA\" stroke-width=\"8\" stroke-linecap=\"round\"/>";
        // 3 bands
            bandSvgBlack3 = String.format("""
                            <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                            %s
                            %s
                            <path d="M33 64C33 58.4772 37.4772 54 43 54H63C68.5228 54 73 58.4772 73 64V94C73 99.5228 68.5228 104 63 104H43C37.4772 104 33 99.5228 33 94V64Z" fill="#AA9568"/>
                            <path d="M148 64C148 58.4772 152.477 54 158 54H178C183.523 54 188 58.4772 188 64V94C188 99.5228 183.523 104 178 104H158C152.477 104 148 99.5228 148 94V64Z" fill="#AA9568"/>
                            <rect x="72" y="62" width="77" height="35" fill="#AA9568"/>
                            <rect x="42" y="54" width="20" height="50" fill="#ff1111"/>
                            <rect x="73" y="62" width="20" height="35" fill="#ff2222"/>
                            <rect x="107" y="62" width="20" height="35" fill="#ff3333"/>
                            <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="112" y="34.7852">Mult</tspan></text>
                            <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="65" y="34.7852">Band2</tspan></text>
                            <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="21" y="34.7852">Band1</tspan></text>
                            <line x1="128.5" y1="44" x2="128.5" y2="37" stroke="black"/>
                            <line x1="39.5" y1="44" x2="39.5" y2="37" stroke="black"/>
                            <line x1="52.5" y1="54" x2="52.5" y2="44" stroke="black"/>
                            <line x1="116.5" y1="62" x2="116.5" y2="45" stroke="black"/>
                            <line x1="82.5" y1="62" x2="82.5" y2="37" stroke="black"/>
                            <line x1="39" y1="44.5" x2="52" y2="44.5" stroke="black"/>
                            <line x1="116" y1="44.5" x2="129" y2="44.5" stroke="black"/>
                            </svg>
                            """, String.format(lineBlack, "37\" y1=\"80\" x2=\"5\" y2=\"80"), String.format(lineBlack, "214\" y1=\"80\" x2=\"182\" y2=\"80"));

            // The fills #ff1111, #ff2222 and onward each sit on exactly one band rectangle,
            // numbered left to right. buildImage replaces them with the chosen colours, so a
            // placeholder must stay unique within its template and differ from the body colour
            // #AA9568, or a colour will land on the wrong shape.
            bandSvgWhite3 = String.format("""
                            <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                            %s
                            %s
                            <path d="M33 64C33 58.4772 37.4772 54 43 54H63C68.5228 54 73 58.4772 73 64V94C73 99.5228 68.5228 104 63 104H43C37.4772 104 33 99.5228 33 94V64Z" fill="#AA9568"/>
                            <path d="M148 64C148 58.4772 152.477 54 158 54H178C183.523 54 188 58.4772 188 64V94C188 99.5228 183.523 104 178 104H158C152.477 104 148 99.5228 148 94V64Z" fill="#AA9568"/>
                            <rect x="72" y="62" width="77" height="35" fill="#AA9568"/>
                            <rect x="42" y="54" width="20" height="50" fill="#ff1111"/>
                            <rect x="73" y="62" width="20" height="35" fill="#ff2222"/>
                            <rect x="107" y="62" width="20" height="35" fill="#ff3333"/>
                            <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="112" y="34.7852">Mult</tspan></text>
                            <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="65" y="34.7852">Band2</tspan></text>
                            <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="21" y="34.7852">Band1</tspan></text>
                            <line x1="128.5" y1="44" x2="128.5" y2="37" stroke="white"/>
                            <line x1="39.5" y1="44" x2="39.5" y2="37" stroke="white"/>
                            <line x1="52.5" y1="54" x2="52.5" y2="44" stroke="white"/>
                            <line x1="116.5" y1="62" x2="116.5" y2="45" stroke="white"/>
                            <line x1="82.5" y1="62" x2="82.5" y2="37" stroke="white"/>
                            <line x1="39" y1="44.5" x2="52" y2="44.5" stroke="white"/>
                            <line x1="116" y1="44.5" x2="129" y2="44.5" stroke="white"/>
                            </svg>
                            """, String.format(lineWhite, "37\" y1=\"80\" x2=\"5\" y2=\"80"), String.format(lineWhite, "214\" y1=\"80\" x2=\"182\" y2=\"80"));

        // 4 bands
        bandSvgBlack4 = String.format("""
                        <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                        %s
                        %s
                        <path d="M33 65C33 59.4772 37.4772 55 43 55H63C68.5228 55 73 59.4772 73 65V95C73 100.523 68.5228 105 63 105H43C37.4772 105 33 100.523 33 95V65Z" fill="#AA9568"/>
                        <path d="M148 65C148 59.4772 152.477 55 158 55H178C183.523 55 188 59.4772 188 65V95C188 100.523 183.523 105 178 105H158C152.477 105 148 100.523 148 95V65Z" fill="#AA9568"/>
                        <rect x="72" y="63" width="77" height="35" fill="#AA9568"/>
                        <rect x="42" y="55" width="20" height="50" fill="#ff1111"/>
                        <rect x="73" y="63" width="20" height="35" fill="#ff2222"/>
                        <rect x="98" y="63" width="20" height="35" fill="#ff3333"/>
                        <rect x="123" y="63" width="20" height="35" fill="#ff4444"/>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="144" y="35.7852">Tol</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="110" y="35.7852">Mult</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="64" y="35.7852">Band2</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="21" y="35.7852">Band1</tspan></text>
                        <line x1="123.5" y1="45" x2="123.5" y2="38" stroke="black"/>
                        <line x1="39.5" y1="45" x2="39.5" y2="38" stroke="black"/>
                        <line x1="52.5" y1="55" x2="52.5" y2="45" stroke="black"/>
                        <line x1="108.5" y1="63" x2="108.5" y2="46" stroke="black"/>
                        <line x1="153.5" y1="45" x2="153.5" y2="38" stroke="black"/>
                        <line x1="133.5" y1="63" x2="133.5" y2="45" stroke="black"/>
                        <line x1="82.5" y1="63" x2="82.5" y2="38" stroke="black"/>
                        <line x1="39" y1="45.5" x2="52" y2="45.5" stroke="black"/>
                        <line x1="134" y1="45.5" x2="154" y2="45.5" stroke="black"/>
                        <line x1="108" y1="45.5" x2="124" y2="45.5" stroke="black"/>
                        </svg>
                        """, String.format(lineBlack, "37\" y1=\"81\" x2=\"5\" y2=\"81"), String.format(lineBlack, "214\" y1=\"81\" x2=\"182\" y2=\"81"));
        // The 4-band body rectangle spans x 72 to 149. Band 2, the multiplier and the tolerance
        // band (#ff2222 to #ff4444) sit on it at x 73, 98 and 123, each 20 wide, so the last ends
        // at 143. Band 1 at x 42 covers the taller left cap from y 55 to 105.
        bandSvgWhite4 = String.format("""
                        <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                        %s
                        %s
                        <path d="M33 65C33 59.4772 37.4772 55 43 55H63C68.5228 55 73 59.4772 73 65V95C73 100.523 68.5228 105 63 105H43C37.4772 105 33 100.523 33 95V65Z" fill="#AA9568"/>
                        <path d="M148 65C148 59.4772 152.477 55 158 55H178C183.523 55 188 59.4772 188 65V95C188 100.523 183.523 105 178 105H158C152.477 105 148 100.523 148 95V65Z" fill="#AA9568"/>
                        <rect x="72" y="63" width="77" height="35" fill="#AA9568"/>
                        <rect x="42" y="55" width="20" height="50" fill="#ff1111"/>
                        <rect x="73" y="63" width="20" height="35" fill="#ff2222"/>
                        <rect x="98" y="63" width="20" height="35" fill="#ff3333"/>
                        <rect x="123" y="63" width="20" height="35" fill="#ff4444"/>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="144" y="35.7852">Tol</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="110" y="35.7852">Mult</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="64" y="35.7852">Band2</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="21" y="35.7852">Band1</tspan></text>
                        <line x1="123.5" y1="45" x2="123.5" y2="38" stroke="white"/>
                        <line x1="39.5" y1="45" x2="39.5" y2="38" stroke="white"/>
                        <line x1="52.5" y1="55" x2="52.5" y2="45" stroke="white"/>
                        <line x1="108.5" y1="63" x2="108.5" y2="46" stroke="white"/>
                        <line x1="153.5" y1="45" x2="153.5" y2="38" stroke="white"/>
                        <line x1="133.5" y1="63" x2="133.5" y2="45" stroke="white"/>
                        <line x1="82.5" y1="63" x2="82.5" y2="38" stroke="white"/>
                        <line x1="39" y1="45.5" x2="52" y2="45.5" stroke="white"/>
                        <line x1="134" y1="45.5" x2="154" y2="45.5" stroke="white"/>
                        <line x1="108" y1="45.5" x2="124" y2="45.5" stroke="white"/>
                        </svg>
                        """, String.format(lineWhite, "37\" y1=\"81\" x2=\"5\" y2=\"81"), String.format(lineWhite, "214\" y1=\"81\" x2=\"182\" y2=\"81"));
        // 5 bands
        bandSvgBlack5 = String.format("""
                        <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                        %s
                        %s
                        <path d="M33 65C33 59.4772 37.4772 55 43 55H63C68.5228 55 73 59.4772 73 65V95C73 100.523 68.5228 105 63 105H43C37.4772 105 33 100.523 33 95V65Z" fill="#AA9568"/>
                        <path d="M148 65C148 59.4772 152.477 55 158 55H178C183.523 55 188 59.4772 188 65V95C188 100.523 183.523 105 178 105H158C152.477 105 148 100.523 148 95V65Z" fill="#AA9568"/>
                        <rect x="72" y="63" width="77" height="35" fill="#AA9568"/>
                        <rect x="43" y="55" width="20" height="50" fill="#ff1111"/>
                        <rect x="73" y="63" width="20" height="35" fill="#ff2222"/>
                        <rect x="98" y="63" width="20" height="35" fill="#ff3333"/>
                        <rect x="123" y="63" width="20" height="35" fill="#ff4444"/>
                        <rect x="158" y="55" width="20" height="50" fill="#ff5555"/>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="183" y="35.7852">Tol</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="149" y="35.7852">Mult</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="104" y="35.7852">Band3</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="59" y="35.7852">Band2</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="16" y="35.7852">Band1</tspan></text>
                        <line x1="35.5" y1="45.0828" x2="35.5" y2="39" stroke="black"/>
                        <line x1="123.5" y1="45.0828" x2="123.5" y2="39" stroke="black"/>
                        <line x1="52.5" y1="55" x2="52.5" y2="45" stroke="black"/>
                        <line x1="108.5" y1="63" x2="108.5" y2="46" stroke="black"/>
                        <line x1="192.5" y1="46" x2="192.5" y2="39" stroke="black"/>
                        <line x1="169.5" y1="55" x2="169.5" y2="45" stroke="black"/>
                        <line x1="162.5" y1="45" x2="162.5" y2="38" stroke="black"/>
                        <line x1="133.5" y1="63" x2="133.5" y2="45" stroke="black"/>
                        <line x1="82.5" y1="63" x2="82.5" y2="46" stroke="black"/>
                        <line x1="78.5" y1="45" x2="78.5" y2="39" stroke="black"/>
                        <line x1="35" y1="45.5" x2="52" y2="45.5" stroke="black"/>
                        <line x1="169" y1="45.5" x2="193" y2="45.5" stroke="black"/>
                        <line x1="134" y1="45.5" x2="163" y2="45.5" stroke="black"/>
                        <line x1="78" y1="45.5" x2="83" y2="45.5" stroke="black"/>
                        <line x1="108" y1="45.5" x2="124" y2="45.5" stroke="black"/>
                        </svg>
                        """, String.format(lineBlack, "37\" y1=\"81\" x2=\"5\" y2=\"81"), String.format(lineBlack, "214\" y1=\"81\" x2=\"182\" y2=\"81"));
        // Unlike the 4-band layout, the fifth placeholder #ff5555 sits on the right cap at x 158
        // and is 50 high. The labels Band1 to Tol run left to right from x 16 to 183, and leader
        // lines join each label to its band.
        bandSvgWhite5 = String.format("""
                        <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                        %s
                        %s
                        <path d="M33 65C33 59.4772 37.4772 55 43 55H63C68.5228 55 73 59.4772 73 65V95C73 100.523 68.5228 105 63 105H43C37.4772 105 33 100.523 33 95V65Z" fill="#AA9568"/>
                        <path d="M148 65C148 59.4772 152.477 55 158 55H178C183.523 55 188 59.4772 188 65V95C188 100.523 183.523 105 178 105H158C152.477 105 148 100.523 148 95V65Z" fill="#AA9568"/>
                        <rect x="72" y="63" width="77" height="35" fill="#AA9568"/>
                        <rect x="43" y="55" width="20" height="50" fill="#ff1111"/>
                        <rect x="73" y="63" width="20" height="35" fill="#ff2222"/>
                        <rect x="98" y="63" width="20" height="35" fill="#ff3333"/>
                        <rect x="123" y="63" width="20" height="35" fill="#ff4444"/>
                        <rect x="158" y="55" width="20" height="50" fill="#ff5555"/>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="183" y="35.7852">Tol</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="149" y="35.7852">Mult</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="104" y="35.7852">Band3</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="59" y="35.7852">Band2</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="16" y="35.7852">Band1</tspan></text>
                        <line x1="35.5" y1="45.0828" x2="35.5" y2="39" stroke="white"/>
                        <line x1="123.5" y1="45.0828" x2="123.5" y2="39" stroke="white"/>
                        <line x1="52.5" y1="55" x2="52.5" y2="45" stroke="white"/>
                        <line x1="108.5" y1="63" x2="108.5" y2="46" stroke="white"/>
                        <line x1="192.5" y1="46" x2="192.5" y2="39" stroke="white"/>
                        <line x1="169.5" y1="55" x2="169.5" y2="45" stroke="white"/>
                        <line x1="162.5" y1="45" x2="162.5" y2="38" stroke="white"/>
                        <line x1="133.5" y1="63" x2="133.5" y2="45" stroke="white"/>
                        <line x1="82.5" y1="63" x2="82.5" y2="46" stroke="white"/>
                        <line x1="78.5" y1="45" x2="78.5" y2="39" stroke="white"/>
                        <line x1="35" y1="45.5" x2="52" y2="45.5" stroke="white"/>
                        <line x1="169" y1="45.5" x2="193" y2="45.5" stroke="white"/>
                        <line x1="134" y1="45.5" x2="163" y2="45.5" stroke="white"/>
                        <line x1="78" y1="45.5" x2="83" y2="45.5" stroke="white"/>
                        <line x1="108" y1="45.5" x2="124" y2="45.5" stroke="white"/>
                        </svg>
                        """, String.format(lineWhite, "37\" y1=\"81\" x2=\"5\" y2=\"81"), String.format(lineWhite, "214\" y1=\"81\" x2=\"182\" y2=\"81"));
        // 6 bands
        bandSvgBlack6 = String.format("""
                        <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                        %s
                        %s
                        <path d="M33 65C33 59.4772 37.4772 55 43 55H63C68.5228 55 73 59.4772 73 65V95C73 100.523 68.5228 105 63 105H43C37.4772 105 33 100.523 33 95V65Z" fill="#AA9568"/>
                        <path d="M148 65C148 59.4772 152.477 55 158 55H178C183.523 55 188 59.4772 188 65V95C188 100.523 183.523 105 178 105H158C152.477 105 148 100.523 148 95V65Z" fill="#AA9568"/>
                        <rect x="72" y="63" width="77" height="35" fill="#AA9568"/>
                        <rect x="43" y="55" width="20" height="50" fill="#ff1111"/>
                        <rect x="73" y="63" width="15" height="35" fill="#ff2222"/>
                        <rect x="93" y="63" width="15" height="35" fill="#ff3333"/>
                        <rect x="113" y="63" width="15" height="35" fill="#ff4444"/>
                        <rect x="133" y="63" width="15" height="35" fill="#ff5555"/>
                        <rect x="158" y="55" width="20" height="50" fill="#ff6666"/>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="192" y="34.7852">TCR</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="169" y="34.7852">Tol</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="135" y="34.7852">Mult</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="90" y="34.7852">Band3</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="45" y="34.7852">Band2</tspan></text>
                        <text fill="black" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="2" y="34.7852">Band1</tspan></text>
                        <line x1="21.5" y1="46.0828" x2="21.5" y2="40" stroke="black"/>
                        <line x1="110.5" y1="45.0828" x2="110.5" y2="39" stroke="black"/>
                        <line x1="52.5" y1="55" x2="52.5" y2="45" stroke="black"/>
                        <line x1="168.5" y1="55" x2="168.5" y2="52" stroke="black"/>
                        <line x1="100.5" y1="63" x2="100.5" y2="46" stroke="black"/>
                        <line x1="140.5" y1="63" x2="140.5" y2="49" stroke="black"/>
                        <line x1="204.5" y1="51" x2="204.5" y2="39" stroke="black"/>
                        <line x1="148.5" y1="46" x2="148.5" y2="39" stroke="black"/>
                        <line x1="181.5" y1="49" x2="181.5" y2="39" stroke="black"/>
                        <line x1="120.5" y1="63" x2="120.5" y2="45" stroke="black"/>
                        <line x1="80.5" y1="63" x2="80.5" y2="46" stroke="black"/>
                        <line x1="64.5" y1="45" x2="64.5" y2="39" stroke="black"/>
                        <line x1="22" y1="45.5" x2="52" y2="45.5" stroke="black"/>
                        <line x1="168" y1="51.5" x2="205" y2="51.5" stroke="black"/>
                        <line x1="120" y1="45.5" x2="149" y2="45.5" stroke="black"/>
                        <line x1="140" y1="48.5" x2="182" y2="48.5" stroke="black"/>
                        <line x1="64" y1="45.5" x2="81" y2="45.5" stroke="black"/>
                        <line x1="100" y1="45.5" x2="111" y2="45.5" stroke="black"/>
                        </svg>
                        """, String.format(lineBlack, "37\" y1=\"81\" x2=\"5\" y2=\"81"), String.format(lineBlack, "214\" y1=\"81\" x2=\"182\" y2=\"81"));
        // Six bands fit the same body because the four body bands narrow to 15 wide, at x 73, 93,
        // 113 and 133. That puts the end of #ff5555 at 148, just inside the body edge at 149.
        // #ff6666 takes the right cap and is labelled TCR.
        bandSvgWhite6 = String.format("""
                        <svg width="220" height="128" viewBox="0 0 220 128" fill="none" xmlns="http://www.w3.org/2000/svg">
                        %s
                        %s
                        <path d="M33 65C33 59.4772 37.4772 55 43 55H63C68.5228 55 73 59.4772 73 65V95C73 100.523 68.5228 105 63 105H43C37.4772 105 33 100.523 33 95V65Z" fill="#AA9568"/>
                        <path d="M148 65C148 59.4772 152.477 55 158 55H178C183.523 55 188 59.4772 188 65V95C188 100.523 183.523 105 178 105H158C152.477 105 148 100.523 148 95V65Z" fill="#AA9568"/>
                        <rect x="72" y="63" width="77" height="35" fill="#AA9568"/>
                        <rect x="43" y="55" width="20" height="50" fill="#ff1111"/>
                        <rect x="73" y="63" width="15" height="35" fill="#ff2222"/>
                        <rect x="93" y="63" width="15" height="35" fill="#ff3333"/>
                        <rect x="113" y="63" width="15" height="35" fill="#ff4444"/>
                        <rect x="133" y="63" width="15" height="35" fill="#ff5555"/>
                        <rect x="158" y="55" width="20" height="50" fill="#ff6666"/>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="192" y="34.7852">TCR</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="169" y="34.7852">Tol</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="135" y="34.7852">Mult</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="90" y="34.7852">Band3</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="45" y="34.7852">Band2</tspan></text>
                        <text fill="white" xml:space="preserve" style="white-space: pre" font-family="monospace" font-size="14" letter-spacing="0em"><tspan x="2" y="34.7852">Band1</tspan></text>
                        <line x1="21.5" y1="46.0828" x2="21.5" y2="40" stroke="white"/>
                        <line x1="110.5" y1="45.0828" x2="110.5" y2="39" stroke="white"/>
                        <line x1="52.5" y1="55" x2="52.5" y2="45" stroke="white"/>
                        <line x1="168.5" y1="55" x2="168.5" y2="52" stroke="white"/>
                        <line x1="100.5" y1="63" x2="100.5" y2="46" stroke="white"/>
                        <line x1="140.5" y1="63" x2="140.5" y2="49" stroke="white"/>
                        <line x1="204.5" y1="51" x2="204.5" y2="39" stroke="white"/>
                        <line x1="148.5" y1="46" x2="148.5" y2="39" stroke="white"/>
                        <line x1="181.5" y1="49" x2="181.5" y2="39" stroke="white"/>
                        <line x1="120.5" y1="63" x2="120.5" y2="45" stroke="white"/>
                        <line x1="80.5" y1="63" x2="80.5" y2="46" stroke="white"/>
                        <line x1="64.5" y1="45" x2="64.5" y2="39" stroke="white"/>
                        <line x1="22" y1="45.5" x2="52" y2="45.5" stroke="white"/>
                        <line x1="168" y1="51.5" x2="205" y2="51.5" stroke="white"/>
                        <line x1="120" y1="45.5" x2="149" y2="45.5" stroke="white"/>
                        <line x1="140" y1="48.5" x2="182" y2="48.5" stroke="white"/>
                        <line x1="64" y1="45.5" x2="81" y2="45.5" stroke="white"/>
                        <line x1="100" y1="45.5" x2="111" y2="45.5" stroke="white"/>
                        </svg>
                        """, String.format(lineWhite, "37\" y1=\"81\" x2=\"5\" y2=\"81"), String.format(lineWhite, "214\" y1=\"81\" x2=\"182\" y2=\"81"));
    }

    /**
     * The template is chosen by selectedRange, while the band array comes from configureBands through
     * ranges[selectedRange].type. The two must agree on the band count, because each placeholder asks
     * colorName for one index from 0 up, and mode 3 asks for index 5, a sixth band.
     */
    @Override public final SVG buildImage() throws SVGParseException {
                // svg keeps this starting value only when selectedRange lies outside 0 to 3,
                // because no case matches then and the switch has no default branch.
                String svg = "";
        // Each case passes the Black and White variants of one layout to pickThemeSvg and takes
        // back a single template string. It then replaces the placeholders in order, starting from
        // #ff1111.
        switch (selectedRange) {
            // With three bands, placeholders #ff1111 to #ff3333 take colorName(0) to colorName(2):
            // band 1, band 2 and the multiplier.
            case 0: svg = pickThemeSvg(bandSvgBlack3, bandSvgWhite3);
                // Each replaceFill result is assigned back to svg, so the next replacement works
                // on a string that already holds the earlier colours.
                svg = StringUtils.replaceFill(svg, "#ff1111", colorName(0));
                svg = StringUtils.replaceFill(svg, "#ff2222", colorName(1));
                svg = StringUtils.replaceFill(svg, "#ff3333", colorName(2));
                break;
            // With four bands, the extra placeholder #ff4444 receives colorName(3), which is the
            // tolerance band in the 4-band array.
            case 1: svg = pickThemeSvg(bandSvgBlack4, bandSvgWhite4);
                svg = StringUtils.replaceFill(svg, "#ff1111", colorName(0));
                svg = StringUtils.replaceFill(svg, "#ff2222", colorName(1));
                svg = StringUtils.replaceFill(svg, "#ff3333", colorName(2));
                svg = StringUtils.replaceFill(svg, "#ff4444", colorName(3));
                break;
            // In the 5-band array, band 3 is inserted before the multiplier. Here colorName(2)
            // therefore colours band 3, colorName(3) the multiplier, and colorName(4) the
            // tolerance band on the right cap.
            case 2: svg = pickThemeSvg(bandSvgBlack5, bandSvgWhite5);
                svg = StringUtils.replaceFill(svg, "#ff1111", colorName(0));
                svg = StringUtils.replaceFill(svg, "#ff2222", colorName(1));
                svg = StringUtils.replaceFill(svg, "#ff3333", colorName(2));
                svg = StringUtils.replaceFill(svg, "#ff4444", colorName(3));
                svg = StringUtils.replaceFill(svg, "#ff5555", colorName(4));
                break;
            // With six bands, the right-cap placeholder #ff6666 takes colorName(5), the TCR band.
            // Only the default 6-band array has a band at that index.
            case 3: svg = pickThemeSvg(bandSvgBlack6, bandSvgWhite6);
                svg = StringUtils.replaceFill(svg, "#ff1111", colorName(0));
                svg = StringUtils.replaceFill(svg, "#ff2222", colorName(1));
                svg = StringUtils.replaceFill(svg, "#ff3333", colorName(2));
                svg = StringUtils.replaceFill(svg, "#ff4444", colorName(3));
                svg = StringUtils.replaceFill(svg, "#ff5555", colorName(4));
                svg = StringUtils.replaceFill(svg, "#ff6666", colorName(5));
                break;
        }        SVG out = SVG.getFromString(svg);
        // out holds the parsed document. If getFromString rejects the markup, SVGParseException
        // leaves the method before this return and passes to the caller, as declared.
        return out;
    }

    /**
     * The layout is taken from bands.length rather than selectedRange, so the result always matches
     * the band array currently in place. The indexes assume the order configureBands builds: digit
     * bands, then multiplier, tolerance and TCR.
     */
    @Override public final Result compute() {
        // value is assigned on both branches below, so it is always set before valueText reads it.
        double value;
        // The starting 0 is always overwritten. digits is declared outside the branches because
        // the final toleranceText call needs it as well.
        int digits = 0;
        // A length of 5 or 6 takes this branch: those arrays have three digit bands with the
        // multiplier at index 3. The 3- and 4-band arrays have two digits, with the multiplier at
        // index 2.
        if (bands.length > 4) {
            // For example, digit values 4, 7 and 5 give digits = 475, which is then scaled by
            // multiplierValues at the multiplier band's value.
            digits = bands[0].selected * 100 + bands[1].selected * 10 + bands[2].selected;
            // bands[3] is the multiplier in both long layouts, and its selected value is used
            // directly as the index into the inherited multiplierValues table.
            value = digits * multiplierValues[bands[3].selected];
        } else {
            // For example, digit values 4 and 7 give digits = 47. A multiplier band value of 2, shown
            // as ×100Ω in multLabels, makes value 47 × multiplierValues[2].
            digits = bands[0].selected * 10 + bands[1].selected;
            // In both short layouts the multiplier sits at bands[2], one place earlier than in the
            // long ones.
            value = digits * multiplierValues[bands[2].selected];
        }

        // This switch keys on the band count, not on selectedRange. The tolerance band is at index
        // 3 with four bands and at index 4 with five or six, where index 5 holds the TCR band.
        String tolerance = switch (bands.length) {
            case 3 -> "±20% "; // 3 bands carry no tolerance band
            // bands[3] is the tolerance band only in the 4-band array. In the 5- and 6-band arrays
            // the same index holds the multiplier, which is why the switch keys on length.
            case 4 -> bands[3].getLabel();
            // This covers both five and six bands. In both arrays bands[4] was built with
            // toleranceBandLabels, whose entries 1 to 8 are filled and whose entries 0, 9, 10 and
            // 11 are null.
            default -> bands[4].getLabel();
        };

        // Some tolerance texts, including the ±20% fallback, end in a space and some do not, such
        // as ±0.05%. The trailing spacing of valueText therefore depends on which tolerance colour
        // is chosen.
        String valueText = NumberFormatter.format(value) + " " + tolerance; // Ω suffix already in multiplier labels
        // Only the 6-band array has a TCR band at index 5. Its tcrTempCoeffLabels entries are bare
        // numbers, so the unit is appended here, on a second line of the result text.
        if (bands.length == 6)
            valueText += "\n" + bands[5].getLabel() + " ppm/K";

        // toleranceText receives digits, the number before the multiplier is applied, not the scaled value.
        return new Result(valueText, toleranceText(tolerance, digits));
    }

    /**
     * The index is stored before rebuilding because configureBands reads selectedRange. An index
     * outside ranges is still stored here, but configureBands then returns at once and leaves bands
     * and rowCount as they were.
     */
    @Override public final void setRange(int index) {
        selectedRange = index;
        // configureBands assigns a new array of new Band objects, so selections made on the
        // previous layout's bands are not carried into the new one.
        configureBands();
    }

    /**
     * Replaces bands with a fresh array for the layout chosen by ranges[selectedRange], then sets
     * rowCount. Both the constructor and setRange call it, and since it is public it can be called
     * again at any time. Each call builds new Band objects, so any earlier choices on the bands
     * are dropped.
     */
    public final void configureBands() {
        // This guard keeps ranges[selectedRange] in bounds, including for a negative index. Returning
        // here leaves the previous band array in place.
        if ((selectedRange < 0) || (selectedRange >= ranges.length)) return;
        // The switch keys on the RangeOption's type converted by UnboxedEnum.ordinal, not on
        // selectedRange. Any result other than 0, 1 or 2 falls to default and yields the 6-band
        // layout.
        int ordinal = UnboxedEnum.ordinal(ranges[selectedRange].type);
        // Every arm is an arrow case, so there is no fall-through. Each arm builds its complete
        // array from scratch rather than extending the previous layout's array.
        switch (ordinal) {
            // Array position is the band's role: digits first, then multiplier, tolerance and TCR.
            // compute reads bands by these positions, and buildImage maps placeholder n to
            // colorName(n - 1), so the order must stay the same in all three places.
            case 0 -> bands = new Band[] {
                    new Band(R.string.band1, 4, band1Labels),
                    new Band(R.string.band2, 7, band2Labels),
                    new Band(R.string.multiplier, 2, multLabels)
            };
            // The 4-band layout adds a tolerance band at index 3 built with
            // goldSilverToleranceLabels, whose only filled entries are at indexes 10 and 11. All
            // other indexes in that array are null.
            case 1 -> bands = new Band[] {
                    new Band(R.string.band1, 4, band1Labels),
                    new Band(R.string.band2, 7, band2Labels),
                    new Band(R.string.multiplier, 2, multLabels),
                    new Band(R.string.tolerance, 10, goldSilverToleranceLabels)
            };
            // Band 3 reuses band2Labels, so the third digit offers the same label set as the
            // second. The multiplier moves to index 3 and the tolerance band to index 4, using
            // toleranceBandLabels instead of the gold and silver set.
            case 2 -> bands = new Band[] {
                    new Band(R.string.band1, 4, band1Labels),
                    new Band(R.string.band2, 7, band2Labels),
                    new Band(R.string.band3, 5, band2Labels),
                    new Band(R.string.multiplier, 2, multLabels),
                    new Band(R.string.tolerance, 3, toleranceBandLabels)
            };
            // The 6-band array is the 5-band array with a TCR band appended at index 5. Indexes 0
            // to 4 keep the same roles, so compute can read the multiplier from bands[3] and the
            // tolerance from bands[4] for both layouts.
            default -> bands = new Band[] {
                    new Band(R.string.band1, 4, band1Labels),
                    new Band(R.string.band2, 7, band2Labels),
                    new Band(R.string.band3, 5, band2Labels),
                    new Band(R.string.multiplier, 2, multLabels),
                    new Band(R.string.tolerance, 3, toleranceBandLabels),
                    new Band(R.string.tcr, 0, tcrTempCoeffLabels)
            };
        }
        // Each label array defined in this class has 12 entries, indexes 0 to 11, which matches
        // this row count. The count is the same for every layout, so a label array of any other
        // length added here would not line up with it.
        rowCount = 12;
    }
}
