/*
 * Robolectric tests for the component code screens in ElementFragment. Each test opens a screen by
 * type name, may select a range tab, then clicks one cell per column through pick. It reads the
 * decoded value from the top line and any warning from the bottom line. Cases cover colour bands,
 * SMD codes, capacitor markings, night-mode drawings, off-series warnings and a language change.
 * DbManager.languageCode is a static shared by all tests, so resetLanguage puts it back to "en"
 * after each test.
 */
package app.element.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;



import org.junit.After;
import org.junit.Test;

import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.openItem;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DbManager;
import widgets.CellView;

/** The component code screens, driven through ElementFragment's cells and tabs. */
@RunWith(RobolectricTestRunner.class)
public class ElementFragmentTest {

    @After
    public void resetLanguage() {
        DbManager.languageCode = "en";
    }

    private ElementFragment show(String type) {
        return openItem(type);
    }

    /** Clicks, per column, the cell of the given row. */
    private static void pick(ElementFragment fragment, int... rows) {
        // The position in rows is the column index and the value is the cell's row index. For
        // example, pick(f, 4, 7) clicks row 4 of column 0 and row 7 of column 1, and leaves the
        // other columns' selections as they were.
        for (int column = 0; column < rows.length; column++) {
            for (CellView cell : fragment.cells) {
                // Every cell is scanned, so a row index with no cell in that column clicks
                // nothing.
                if (cell.getColumnIndex() == column && cell.getRowIndex() == rows[column]) cell.performClick();
            }
        }
    }

    private static String top(ElementFragment fragment) {
        return fragment.binding.valueTopTextView.getText().toString();
    }

    private static String bottom(ElementFragment fragment) {
        View line = fragment.binding.valueBottomTextView;
        // This returns null whenever the bottom line is not VISIBLE, so tests can assert null for
        // "no warning" whether the view is GONE or INVISIBLE.
        return line.getVisibility() == View.VISIBLE ? fragment.binding.valueBottomTextView.getText().toString() : null;
    }

    @Test
    public void eachComponentDecodesTheSelectedCells() {
        // Expected texts must match exactly, including the trailing spaces some types end with.
        // Rows without a comment follow the same arithmetic: IndColor rows 4, 7, 1 give 47 × 10 =
        // 470, and CapFilm rows 2, 2, 3 give 22 × 10^3 = 22k, with row 5 as the +80%/-20%
        // tolerance.
        Object[][] cases = {
                // yellow violet red gold: 47 × 100 Ω ±5%
                {"ResColor", new int[] {4, 7, 2, 10}, "4.7k ±5% "},
                // SMD resistor code 512: 51 × 10^2 Ω, an E24 value
                {"ResSmd", new int[] {5, 1, 2}, "5.1k ±5%"},
                {"IndColor", new int[] {4, 7, 1, 10}, "470 ±5% "},
                // 4, 7, ×10, K: 470 μH ±10%
                {"IndSmd", new int[] {4, 7, 1, 3}, "470±10% "},
                // ceramic capacitor code 104K: 10 × 10^4 pF = 100 nF ±10%
                {"CapCeramic", new int[] {1, 0, 4, 1}, "100k ±10% "},
                {"CapFilm", new int[] {2, 2, 3, 5}, "22k +80%/-20%"},
                // film capacitor code 472J: 47 × 100 pF ±5%
                {"CapFilm", new int[] {4, 7, 2, 2}, "4.7k ±5% "},
                // yellow violet yellow green red: 47 × 10 nF ±5% 250 V, in pF
                {"CapFilmColor", new int[] {4, 7, 4, 5, 2}, "470k ±5%  250V"},
                // yellow violet black green: 47 μF 16 V, in pF
                {"CapTantalColor", new int[] {4, 7, 0, 5}, "47M 16V"},
                // tantalum SMD code 476A: 47 × 10^6 pF = 47 μF, 10 V
                {"CapTantalSmd", new int[] {4, 7, 6, 0}, "47M 10V"},
        };
        for (Object[] c : cases) {
            // Each case opens a fresh fragment, so no selection carries over from the previous
            // case.
            ElementFragment fragment = show((String) c[0]);
            pick(fragment, (int[]) c[1]);
            assertEquals((String) c[0], c[2], top(fragment));
            assertNotNull((String) c[0], fragment.binding.elementImage.getDrawable());
        }
    }

    @Test
    public void everyDrawingParsesInNightMode() {
        // the night drawing differs from the day one only in its text colour
        app.capacitor.TantalumCapColor tantalum = new app.capacitor.TantalumCapColor(RuntimeEnvironment.getApplication());
        assertEquals(tantalum.svgBlack, tantalum.svgWhite.replace("\"white\"", "\"black\""));
        // The night qualifier applies for the rest of this test, so every screen opened afterwards
        // loads its night resources.
        RuntimeEnvironment.setQualifiers("+night");
        for (String type : new String[] {"ResColor", "ResSmd", "IndColor", "IndSmd", "CapCeramic", "CapFilm", "CapFilmColor", "CapTantalColor", "CapTantalSmd"}) {
            ElementFragment fragment = show(type);
            assertNotNull(type, fragment.binding.elementImage.getDrawable());
            // Each tab selection redraws the image, so the drawing is checked after every tab as
            // well as at first display.
            for (int range = 0; range < fragment.binding.tabLayout.getTabCount(); range++) {
                fragment.binding.tabLayout.getTabAt(range).select();
                assertNotNull(type + range, fragment.binding.elementImage.getDrawable());
            }
        }
    }

    @Test
    public void rangeTabsSwitchTheBandLayout() {
        ElementFragment fragment = show("ResColor");
        assertEquals(4, fragment.binding.tabLayout.getTabCount());
        // The screen opens on tab 1, the four-band layout used by the four-column ResColor case in
        // eachComponentDecodesTheSelectedCells.
        assertEquals(1, fragment.binding.tabLayout.getSelectedTabPosition());

        fragment.binding.tabLayout.getTabAt(2).select();
        // On tab 2, three digit columns read 1, 0, 0 and multiplier row 2 gives 100 × 100 = 10k,
        // with row 1 giving ±1%.
        pick(fragment, 1, 0, 0, 2, 1);
        assertEquals("10k ±1% ", top(fragment));

        fragment.binding.tabLayout.getTabAt(3).select();
        // Tab 3 adds a sixth column, whose row 1 adds "100 ppm/K" as a second line of the top
        // text.
        pick(fragment, 1, 0, 0, 2, 1, 1);
        assertEquals("10k ±1% \n100 ppm/K", top(fragment));

        // Three bands carry no tolerance band: ±20%.
        fragment.binding.tabLayout.getTabAt(0).select();
        // Digits 4 and 7 with multiplier row 3 give 47 × 10^3 = 47k.
        pick(fragment, 4, 7, 3);
        assertEquals("47k ±20% ", top(fragment));
        // Only the picked column's other cells are cleared.
        long selected = fragment.cells.stream().filter(View::isSelected).count();
        // The six-column pick selected cells in columns 3 to 5 as well. A count of 3 means none of
        // those selections remain in fragment.cells after the switch to tab 0.
        assertEquals(3, selected);
    }

    @Test
    public void offSeriesValuesWarnOnTheSecondLine() {
        ElementFragment fragment = show("ResColor");
        // 46 is not an E24 value, so the warning quotes the ±5% tolerance from the fourth band.
        pick(fragment, 4, 6, 2, 10);
        assertEquals("4.6k ±5% ", top(fragment));
        assertEquals("Not an E24 value (tolerance ±5%)", bottom(fragment));
        // Only columns 0 and 1 are re-picked to 4 and 7, so the multiplier and tolerance stay from
        // the earlier pick and the warning goes away.
        pick(fragment, 4, 7);
        assertEquals(null, bottom(fragment));

        fragment = show("CapTantalColor");
        pick(fragment, 4, 6);
        // The tantalum warning carries no tolerance part.
        assertEquals("Not an E24 value", bottom(fragment));
    }

    @Test
    public void smdResistorCodes() {
        // On range 0, row 10 is the letter R, the decimal point, so 4, R, 7 reads 4.7, while R, R,
        // 1 is rejected. Range 1 has four columns, giving 475 × 10 = 4.75k. On range 2, rows 9 and
        // 7 make code 97, past the last EIA-96 code.
        Object[][] cases = {
                // range, rows, top, bottom
                {0, new int[] {4, 10, 7}, "4.7 ±5%  or ±10% ", null},
                {0, new int[] {10, 10, 1}, "RR1", "Incorrect value"},
                {0, new int[] {0, 0, 0}, "0 Ω: jumper", null},
                {0, new int[] {4, 6, 2}, "4.6k", "Not an E24 value (tolerance 5%)"},
                {1, new int[] {4, 7, 5, 1}, "4.75k ±1%", null},
                // EIA-96: code 01 is 100, letter C multiplies by 100
                {2, new int[] {0, 1, 2}, "10k ±1%", null},
                {2, new int[] {9, 7, 0}, "97A", "EIA-96 codes run from 01 to 96"},
        };
        for (Object[] c : cases) {
            ElementFragment fragment = show("ResSmd");
            fragment.binding.tabLayout.getTabAt((int) c[0]).select();
            pick(fragment, (int[]) c[1]);
            assertEquals(c[2], top(fragment));
            assertEquals(c[3], bottom(fragment));
        }
    }

    @Test
    public void smdInductorReadsRAsTheDecimalPoint() {
        ElementFragment fragment = show("IndSmd");
        fragment.binding.tabLayout.getTabAt(0).select();
        pick(fragment, 4, 10, 7);
        assertEquals("4.7", top(fragment));
        assertEquals(null, bottom(fragment));
        pick(fragment, 10, 4, 7);
        // R first places the point before the digits, so R47 reads 0.47.
        assertEquals("0.47", top(fragment));
        assertEquals(null, bottom(fragment));
    }

    @Test
    public void aLanguageChangeRebuildsInTheNewLanguage() {
        ElementFragment fragment = show("ResColor");
        DbManager.languageCode = "de";
        // onResume rebuilds the screen in the new language. No cells were picked, so the top line
        // still shows the screen's starting selection.
        fragment.onResume();
        assertEquals("5 Ringe", fragment.binding.tabLayout.getTabAt(2).getText().toString());
        assertEquals("4.7k ±5% ", top(fragment));
    }
}
