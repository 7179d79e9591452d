/*
 * Computes a resistance from an SMD resistor code that is picked band by band, and draws that code
 * on a resistor image. The constructor fills the option tables and the range list, then calls
 * updateBands to build the bands for the selected range; setRange rebuilds them whenever the range
 * changes. compute joins the band labels into a code string. Depending on the range type, it reads
 * that string as digits with an optional R decimal point, or as a two-digit EIA96 index plus a
 * multiplier letter. It then appends a tolerance or sets a warning. buildImage joins the same
 * labels and writes them into an SVG template chosen by code length and theme.
 */
package app.capacitor;

import android.content.Context;
import android.content.res.Resources;

import com.algosoftware.calculators.R;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import app.util.NumberFormatter;

import java.util.Arrays;

/**
 * bands, ranges, selectedRange, rowCount, hasHeader, resources and the value tables used by
 * compute are not declared here, so they come from BandCalculator; this class only assigns or
 * reads them.
 */
public final class SmdResistorCalculator extends BandCalculator {
	/**
	 * Holds the same light gray color resource twelve times, and getIconResIds returns it.
	 */
	public final Integer[] lightGrayColors;
	/**
	 * Holds the black color resource twelve times, and getColorResIds returns it.
	 */
	public final Integer[] blackColors;
	@Override public final Integer[] getIconResIds() { return lightGrayColors; }
	@Override public final Integer[] getColorResIds() { return blackColors; }
	/**
	 * Letters of the EIA96 multiplier band. Each letter's index selects the value at the same
	 * index in multipliers, so the two arrays must stay the same length and order.
	 */
	public final String[] codeLetters;
	public final Double[] multipliers;
	/**
	 * Options of the first two EIA96 bands. They have no R, so those bands always give a two-digit
	 * index from 0 to 99.
	 */
	public final String[] digits;
	public final String[] bandDigits;
	/**
	 * When a band shows R, the code string contains R and compute parses it as a decimal number.
	 * So in the digit ranges, the multiplier index used with multiplierValues is never 10.
	 */
	public final String[] multiplierDigits;
	/**
	 * The white templates draw leader lines and captions in white, and the black ones in black.
	 * The 3-band layout captions Band1, Band2 and Mult, and the 4-band layout adds Band3.
	 */
	public final String svgWhite3Band;
	public final String svgWhite4Band;
	public final String svgBlack3Band;
	public final String svgBlack4Band;

	public SmdResistorCalculator(Context context) {
		super(context, "ResSmd");

		// Twelve entries cover the largest option list (codeLetters); rowCount limits how many
		// of them are used.
		lightGrayColors = new Integer[12];
		for (int i = 0; i < 12; i++)
			lightGrayColors[i] = R.color.smdLightGray;

		blackColors = new Integer[12];
		for (int i = 0; i < 12; i++)
			blackColors[i] = R.color.black_0;

		codeLetters = new String[]{ "A", "B", "C", "D", "E", "F", "H", "R", "S", "X", "Y", "Z" };
		// Read index by index with codeLetters: A gives 1.0, C gives 100.0, R gives 0.01 and Z
		// gives 0.001.
		multipliers = new Double[]{ 1.0, 10.0, 100.0, 1000.0, 10000.0, 100000.0, 10.0, 0.01, 0.1, 0.1, 0.01, 0.001 };
		digits = new String[]{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		// "R" sits at index 10, after the digits. For a code without R, every band index therefore
		// equals its digit value, which compute relies on.
		bandDigits = new String[]{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "R" };
		// Same options as bandDigits, kept as a separate array for the multiplier band.
		multiplierDigits = new String[]{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "R" };
		// The second argument is the range type. Only 5 is treated as EIA96 in compute, while
		// updateBands maps any type other than 1 or 2 to the EIA96 bands.
		ranges = new RangeOption[]{ new RangeOption(R.string.range3d, 1), new RangeOption(R.string.range4d, 2), new RangeOption(R.string.eia96, 5) };
		// Starts on the first range, whose type is 1, so the first bands built are the three-digit
		// layout.
		selectedRange = 0;
		hasHeader = false;
		// This must run after ranges is set, since it reads ranges[selectedRange].
		updateBands();

		// "#val0" is the placeholder that buildImage replaces with the code string, so every
		// template must keep it.
		svgWhite3Band = "" +
			"<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
			"<rect x=\"68.5\" y=\"48.5\" width=\"83\" height=\"59\" fill=\"black\" stroke=\"#C4C4C4\"/>\n" +
			"<path d=\"M50 52C50 49.7909 51.7909 48 54 48H68V108H54C51.7909 108 50 106.209 50 104V52Z\" fill=\"url(#paint0_linear)\"/>\n" +
			"<path d=\"M152 48H166C168.209 48 170 49.7909 170 52V104C170 106.209 168.209 108 166 108H152V48Z\" fill=\"url(#paint1_linear)\"/>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"32\" letter-spacing=\"0em\"><tspan x=\"80.1777\" y=\"90.3047\">#val0</tspan></text>\n" +
			"<line x1=\"63.5\" y1=\"42.0828\" x2=\"63.5\" y2=\"36\" stroke=\"white\"/>\n" +
			"<line x1=\"152.5\" y1=\"41.0828\" x2=\"152.5\" y2=\"35\" stroke=\"white\"/>\n" +
			"<line x1=\"89.5\" y1=\"49\" x2=\"89.5\" y2=\"41\" stroke=\"white\"/>\n" +
			"<line x1=\"131.5\" y1=\"48\" x2=\"131.5\" y2=\"41\" stroke=\"white\"/>\n" +
			"<line x1=\"109.5\" y1=\"48\" x2=\"109.5\" y2=\"35\" stroke=\"white\"/>\n" +
			"<line x1=\"64\" y1=\"41.5\" x2=\"90\" y2=\"41.5\" stroke=\"white\"/>\n" +
			"<line x1=\"132\" y1=\"41.5\" x2=\"153\" y2=\"41.5\" stroke=\"white\"/>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"44.0869\" y=\"32.7852\">Band1</tspan></text>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"142.034\" y=\"32.7852\">Mult</tspan></text>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"90.0869\" y=\"32.7852\">Band2</tspan></text>\n" +
			"<defs>\n" +
			"<linearGradient id=\"paint0_linear\" x1=\"59\" y1=\"48\" x2=\"59\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"<linearGradient id=\"paint1_linear\" x1=\"161\" y1=\"48\" x2=\"161\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"</defs>\n" +
			"</svg>";
		// Same body shifted one unit right, with an extra Band3 caption. The large code text
		// starts further left (x 70.57 instead of 80.18) to make room for a fourth character.
		svgWhite4Band = "" +
			"<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
			"<rect x=\"69.5\" y=\"48.5\" width=\"83\" height=\"59\" fill=\"black\" stroke=\"#C4C4C4\"/>\n" +
			"<path d=\"M51 52C51 49.7909 52.7909 48 55 48H69V108H55C52.7909 108 51 106.209 51 104V52Z\" fill=\"url(#paint0_linear)\"/>\n" +
			"<path d=\"M153 48H167C169.209 48 171 49.7909 171 52V104C171 106.209 169.209 108 167 108H153V48Z\" fill=\"url(#paint1_linear)\"/>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"32\" letter-spacing=\"0em\"><tspan x=\"70.5703\" y=\"90.3047\">#val0</tspan></text>\n" +
			"<line x1=\"44.5\" y1=\"41.0828\" x2=\"44.5\" y2=\"35\" stroke=\"white\"/>\n" +
			"<line x1=\"88.5\" y1=\"42.0828\" x2=\"88.5\" y2=\"36\" stroke=\"white\"/>\n" +
			"<line x1=\"131.5\" y1=\"41.0828\" x2=\"131.5\" y2=\"35\" stroke=\"white\"/>\n" +
			"<line x1=\"179.5\" y1=\"42.0828\" x2=\"179.5\" y2=\"36\" stroke=\"white\"/>\n" +
			"<line x1=\"79.5\" y1=\"48\" x2=\"79.5\" y2=\"41\" stroke=\"white\"/>\n" +
			"<line x1=\"119.5\" y1=\"48\" x2=\"119.5\" y2=\"41\" stroke=\"white\"/>\n" +
			"<line x1=\"141.5\" y1=\"49\" x2=\"141.5\" y2=\"42\" stroke=\"white\"/>\n" +
			"<line x1=\"99.5\" y1=\"48.0828\" x2=\"99.5\" y2=\"42\" stroke=\"white\"/>\n" +
			"<line x1=\"44\" y1=\"41.5\" x2=\"79\" y2=\"41.5\" stroke=\"white\"/>\n" +
			"<line x1=\"141\" y1=\"41.5\" x2=\"180\" y2=\"41.5\" stroke=\"white\"/>\n" +
			"<line x1=\"88\" y1=\"41.5\" x2=\"100\" y2=\"41.5\" stroke=\"white\"/>\n" +
			"<line x1=\"120\" y1=\"41.5\" x2=\"132\" y2=\"41.5\" stroke=\"white\"/>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"25.0869\" y=\"32.7852\">Band1</tspan></text>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"112.087\" y=\"32.7852\">Band3</tspan></text>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"161.034\" y=\"32.7852\">Mult</tspan></text>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"69.0869\" y=\"32.7852\">Band2</tspan></text>\n" +
			"<line x1=\"88.5\" y1=\"42.0828\" x2=\"88.5\" y2=\"36\" stroke=\"white\"/>\n" +
			"<defs>\n" +
			"<linearGradient id=\"paint0_linear\" x1=\"60\" y1=\"48\" x2=\"60\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"<linearGradient id=\"paint1_linear\" x1=\"162\" y1=\"48\" x2=\"162\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"</defs>\n" +
			"</svg>";
		// Black counterpart of svgWhite3Band: the body rect has no gray outline and the leader
		// lines and captions are black, while the code text stays white on the black body.
		svgBlack3Band = "" +
			"<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
			"<rect x=\"68\" y=\"48\" width=\"84\" height=\"60\" fill=\"black\"/>\n" +
			"<path d=\"M50 52C50 49.7909 51.7909 48 54 48H68V108H54C51.7909 108 50 106.209 50 104V52Z\" fill=\"url(#paint0_linear)\"/>\n" +
			"<path d=\"M152 48H166C168.209 48 170 49.7909 170 52V104C170 106.209 168.209 108 166 108H152V48Z\" fill=\"url(#paint1_linear)\"/>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"32\" letter-spacing=\"0em\"><tspan x=\"80.1777\" y=\"90.3047\">#val0</tspan></text>\n" +
			"<line x1=\"63.5\" y1=\"42.0828\" x2=\"63.5\" y2=\"36\" stroke=\"black\"/>\n" +
			"<line x1=\"152.5\" y1=\"41.0828\" x2=\"152.5\" y2=\"35\" stroke=\"black\"/>\n" +
			"<line x1=\"89.5\" y1=\"49\" x2=\"89.5\" y2=\"41\" stroke=\"black\"/>\n" +
			"<line x1=\"131.5\" y1=\"48\" x2=\"131.5\" y2=\"41\" stroke=\"black\"/>\n" +
			"<line x1=\"109.5\" y1=\"48\" x2=\"109.5\" y2=\"35\" stroke=\"black\"/>\n" +
			"<line x1=\"64\" y1=\"41.5\" x2=\"90\" y2=\"41.5\" stroke=\"black\"/>\n" +
			"<line x1=\"132\" y1=\"41.5\" x2=\"153\" y2=\"41.5\" stroke=\"black\"/>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"44.0869\" y=\"32.7852\">Band1</tspan></text>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"142.034\" y=\"32.7852\">Mult</tspan></text>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"92.0869\" y=\"32.7852\">Band2</tspan></text>\n" +
			"<defs>\n" +
			"<linearGradient id=\"paint0_linear\" x1=\"59\" y1=\"48\" x2=\"59\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"<linearGradient id=\"paint1_linear\" x1=\"161\" y1=\"48\" x2=\"161\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"</defs>\n" +
			"</svg>";
		// Black counterpart of svgWhite4Band, differing in the same ways.
		svgBlack4Band = "" +
			"<svg width=\"220\" height=\"128\" viewBox=\"0 0 220 128\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
			"<rect x=\"69\" y=\"48\" width=\"84\" height=\"60\" fill=\"black\"/>\n" +
			"<path d=\"M51 52C51 49.7909 52.7909 48 55 48H69V108H55C52.7909 108 51 106.209 51 104V52Z\" fill=\"url(#paint0_linear)\"/>\n" +
			"<path d=\"M153 48H167C169.209 48 171 49.7909 171 52V104C171 106.209 169.209 108 167 108H153V48Z\" fill=\"url(#paint1_linear)\"/>\n" +
			"<text fill=\"white\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"32\" letter-spacing=\"0em\"><tspan x=\"70.5703\" y=\"90.3047\">#val0</tspan></text>\n" +
			"<line x1=\"44.5\" y1=\"41.0828\" x2=\"44.5\" y2=\"35\" stroke=\"black\"/>\n" +
			"<line x1=\"88.5\" y1=\"42.0828\" x2=\"88.5\" y2=\"36\" stroke=\"black\"/>\n" +
			"<line x1=\"131.5\" y1=\"41.0828\" x2=\"131.5\" y2=\"35\" stroke=\"black\"/>\n" +
			"<line x1=\"179.5\" y1=\"42.0828\" x2=\"179.5\" y2=\"36\" stroke=\"black\"/>\n" +
			"<line x1=\"79.5\" y1=\"48\" x2=\"79.5\" y2=\"41\" stroke=\"black\"/>\n" +
			"<line x1=\"119.5\" y1=\"48\" x2=\"119.5\" y2=\"41\" stroke=\"black\"/>\n" +
			"<line x1=\"141.5\" y1=\"49\" x2=\"141.5\" y2=\"42\" stroke=\"black\"/>\n" +
			"<line x1=\"99.5\" y1=\"48.0828\" x2=\"99.5\" y2=\"42\" stroke=\"black\"/>\n" +
			"<line x1=\"88.5\" y1=\"42.0828\" x2=\"88.5\" y2=\"36\" stroke=\"black\"/>\n" +
			"<line x1=\"44\" y1=\"41.5\" x2=\"79\" y2=\"41.5\" stroke=\"black\"/>\n" +
			"<line x1=\"141\" y1=\"41.5\" x2=\"180\" y2=\"41.5\" stroke=\"black\"/>\n" +
			"<line x1=\"88\" y1=\"41.5\" x2=\"100\" y2=\"41.5\" stroke=\"black\"/>\n" +
			"<line x1=\"120\" y1=\"41.5\" x2=\"132\" y2=\"41.5\" stroke=\"black\"/>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"25.0869\" y=\"32.7852\">Band1</tspan></text>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"112.087\" y=\"32.7852\">Band3</tspan></text>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"161.034\" y=\"32.7852\">Mult</tspan></text>\n" +
			"<text fill=\"black\" xml:space=\"preserve\" style=\"white-space: pre\" font-family=\"monospace\" font-size=\"14\" letter-spacing=\"0em\"><tspan x=\"69.0869\" y=\"32.7852\">Band2</tspan></text>\n" +
			"<defs>\n" +
			"<linearGradient id=\"paint0_linear\" x1=\"60\" y1=\"48\" x2=\"60\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"<linearGradient id=\"paint1_linear\" x1=\"162\" y1=\"48\" x2=\"162\" y2=\"108\" gradientUnits=\"userSpaceOnUse\">\n" +
			"<stop stop-color=\"#E0E0E2\"/>\n" +
			"<stop offset=\"1\" stop-color=\"#999999\"/>\n" +
			"</linearGradient>\n" +
			"</defs>\n" +
			"</svg>\n";
	}

	/**
	 * Joins the band labels into the code string and renders it. An EIA96 code (two digits plus a
	 * letter, such as "01C") has length 3, like a three-digit code, so both use the 3-band
	 * template; any other length uses the 4-band one.
	 */
	@Override
	public final SVG buildImage() throws SVGParseException {
		// Labels are appended in band order, so the first band is the leftmost character.
		StringBuilder code = new StringBuilder();
		for (Band band : bands) {
			code.append(band.getLabel());
		}
		boolean is3Digits = code.length() == 3;
		String whiteSvg = is3Digits ? svgWhite3Band : svgWhite4Band;
		String blackSvg = is3Digits ? svgBlack3Band : svgBlack4Band;
		// pickThemeSvg receives the black variant first and the white one second, and its return
		// value is the template that gets rendered.
		String svg = pickThemeSvg(blackSvg, whiteSvg);
		// String.replace changes every occurrence of #val0. A parse failure is thrown as
		// SVGParseException to the caller.
		return SVG.getFromString(svg.replace("#val0", code.toString()));
	}

	/**
	 * Reads the current band selections and returns a Result. An invalid code returns early, with
	 * the raw code first and an error message second. A valid code returns the formatted value and
	 * a warning that may be null.
	 */
	@Override
	public final Result compute() {
		StringBuilder code = new StringBuilder();
		for (Band band : bands) {
			code.append(band.getLabel());
		}
		// The range's type, not the selectedRange position, decides how the code is read; the
		// types defined are 1, 2 and 5.
		int rangeType = ranges[selectedRange].type;
		double resistance;
		int significant;
		String text;
		String valueText;
		// Stays null unless the tolerance check below finds the value outside its series.
		String warning = null;
		if (rangeType != 5) {
			// 'R' marks the decimal point
			if (code.toString().contains("R")) {
				// Exactly one R is accepted and stands for the decimal point. "4R7" gives 4.7 with
				// significant 47; a code with two R's is rejected.
				if (code.toString().indexOf("R") == code.toString().lastIndexOf("R")) {
					text = code.toString().replace("R", ".");
					// "R47" becomes ".47" and parses to 0.47, and "47R" becomes "47." and parses
					// to 47.0. Both give significant 47, because the point is removed before
					// parseInt.
					resistance = Double.parseDouble(text);
					// Leading zeros drop out here, so "0R5" gives significant 5 and resistance
					// 0.5.
					significant = Integer.parseInt(text.replace(".", ""));
				} else {
					// With two or more R's there is no single decimal point, so no value is
					// computed and the raw code comes back with an error message.
					text = resources.getString(R.string.incorrectValue);
					return new Result(code.toString(), text);
				}
			} else {
				// An all-zero code is a jumper. It returns before any formatting or tolerance
				// check, with no warning.
				if (code.toString().equals("000") || code.toString().equals("0000")) {
					text = "0" + " Ω: " + resources.getString(R.string.jumper);
					return new Result(text, null);
				} else {
					if (rangeType == 1) {
						// The band indexes equal the digits here because no band is R. For
						// example, "47" in the first two bands gives significant 47, scaled by the
						// multiplierValues entry at the third band's index.
						significant = bands[0].selected * 10 + bands[1].selected;
						resistance = (double) significant * multiplierValues[bands[2].selected];
					} else {
						// Type 2, or any other type except 5, takes three significant digits and
						// uses the fourth band's index as the multiplier index. For example,
						// "1002" gives significant 100, scaled by multiplierValues[2].
						significant = bands[0].selected * 100 + bands[1].selected * 10 + bands[2].selected;
						resistance = (double) significant * multiplierValues[bands[3].selected];
					}
				}
			}
		} else {
			// The first two bands hold only digits in this range, so the index runs from 0 to 99.
			int eia96Code = bands[0].selected * 10 + bands[1].selected;
			if (eia96Code <= 96) {
				if (eia96Code != 0) {
					// The table is zero-based, so index 01 reads eia96Values[0]. The letter band's
					// index then picks the multiplier, so "01C" is eia96Values[0] times 100.0.
					significant = eia96Values[eia96Code - 1];
					resistance = (double) significant * multipliers[bands[2].selected];
				} else {
					// Index 00 has no table entry. It is shown as zero ohms rather than reading
					// eia96Values at -1.
					resistance = 0;
					significant = 0;
				}
			} else {
				// Indexes 97 to 99 have no table entry, so the raw code comes back with an error
				// message.
				text = resources.getString(R.string.eia96outOfRange);
				return new Result(code.toString(), text);
			}
		}
		// valueText holds the formatted resistance at this point; the tolerance text is appended
		// to it below.
		valueText = NumberFormatter.format(resistance);
		// Digit codes get their tolerance by band count: three bands are checked against E24, four
		// against E24 or E96.
		if (rangeType != 5) {
			if (bands.length == 3) {
				// A significand in E24 and not in ambiguousValues is reported as ±5%.
				if (Arrays.asList(e24Values).contains(significant) && !Arrays.asList(ambiguousValues).contains(significant)) {
					valueText += " ±5%";
				} else {
					// Reaching this test with an E24 value means it is in ambiguousValues. The
					// tol1or2 format string then offers both ±5% and ±10%.
					if (Arrays.asList(e24Values).contains(significant)) {
						text = resources.getString(R.string.tol1or2);
						text = String.format(text, "±5% ", "±10% ");
						valueText = valueText + " " + text;
					} else {
						// The value is still shown, but with a warning in place of a tolerance.
						warning = String.format(errorFormat, "E24", "5%");
					}
				}
			} else if (bands.length == 4) {
				// A four-digit significand is accepted if it is found in either table.
				if (Arrays.asList(e24Values).contains(significant) || Arrays.asList(e96Values).contains(significant)) {
					valueText += " ±1%";
				} else {
					warning = String.format(errorFormat, "E96", "±1%");
				}
			} else {
				if (!Arrays.asList(eia96Values).contains(significant)) {
					warning = String.format(errorFormat, "EIA96", "±1% ");
				}
			}
		} else {
			// EIA96 codes always get ±1%, including index 00 shown as zero.
			valueText += " ±1%";
		}
		// A warning is set only on paths where no tolerance text was appended to valueText.
		return new Result(valueText, warning);
	}

	/**
	 * Stores the range position and rebuilds the bands at once, so compute and buildImage see
	 * bands that match the new range. The index must lie within ranges (0 to 2), or reading ranges
	 * in updateBands throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final void setRange(int index) {
		selectedRange = index;
		updateBands();
	}

	/**
	 * Builds the band set for the selected range. rowCount must equal the option count of the
	 * bands: 11 for ten digits plus R, 12 for the letters.
	 */
	public final void updateBands() {
		int type = ranges[selectedRange].type;
		// range types are numbered from 1
		int index = type - 1;
		// Type 1 is the three-digit code: two digit bands and a multiplier band, each with R as an
		// eleventh option.
		if (index == 0) {
			bands = new Band[] {
				new Band(R.string.band1, 1, bandDigits),
				new Band(R.string.band2, 0, bandDigits),
				new Band(R.string.multiplier, 0, multiplierDigits),
			};
			rowCount = 11;
		} else if (index == 1) {
			// Type 2 adds a third digit band before the multiplier. The multiplier band's second
			// argument, 10, is the position of R in multiplierDigits.
			bands = new Band[] {
				new Band(R.string.band1, 1, bandDigits),
				new Band(R.string.band2, 0, bandDigits),
				new Band(R.string.band3, 0, bandDigits),
				new Band(R.string.multiplier, 10, multiplierDigits),
			};
			rowCount = 11;
		} else {
			// Any other type, here 5, gives EIA96. The letter band includes R, but compute reads
			// that R as a multiplier letter in this range, not as a decimal point.
			bands = new Band[] {
				new Band(R.string.band1, 1, digits),
				new Band(R.string.band2, 0, digits),
				new Band(R.string.band3, 0, codeLetters),
			};
			// Twelve rows match the twelve letters, the longest option list.
			rowCount = 12;
		}
	}
}
