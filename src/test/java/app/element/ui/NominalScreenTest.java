/*
 * Robolectric tests for the resistor nominal screen and its ESeriesCalculator. A value typed with
 * a unit is matched against E-series tables, and the nearest values with their difference appear
 * in a table. Tapping a row decodes that value into colour bands and draws the resistor. Further
 * tests cover input out of range, the Clear button, and direct calculator results at a decade edge
 * and at the top of the range.
 */
package app.element.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.capacitor.ESeriesCalculator;
import com.algosoftware.calculators.R;

import databinding.FragmentResistorNominalsBinding;

import org.junit.Test;

import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.openItem;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NominalScreenTest {

    private static ResistorNominalsFragment show() {
        return openItem("ResistorNominal");
    }

    /** Types a value, picks the unit option (0 Ω, 1 kΩ, 2 MΩ) and taps Calculate. */
    private static void calculate(FragmentResistorNominalsBinding b, String text, int unit) {
        // Text goes in first, then the unit, then Calculate, because Calculate acts on the text
        // and unit currently set.
        b.nominalInputView.binding.editText.setText(text);
        b.nominalInputView.radioButtons.get(unit).performClick();
        b.calcButton.performClick();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void lookupShowsNearestValuesAndRowTapDecodesBands() {
        FragmentResistorNominalsBinding b = show().binding;
        // 4.8 kΩ is 4800 Ω. The nearest E12 value is 4.7 kΩ, and (4800 − 4700) / 4800 = 2.08%, so
        // the difference is taken relative to the typed value.
        calculate(b, "4.8", 1);
        assertEquals(View.VISIBLE, b.tableLayout.getVisibility());
        assertEquals("4.7 kΩ", text(b.e12ValueTextView));
        assertEquals("2.08%", text(b.e12DiffTextView));
        assertEquals("4.7 kΩ", text(b.e6ValueTextView));
        assertEquals("4.75 kΩ", text(b.e96ValueTextView));
        // Calculate selects the E12 row: two digits, multiplier, ±10% silver band.
        assertEquals("Yellow: 4\nViolet: 7\nRed: ×100Ω\nSilver: ±10%", text(b.decodeTextView).trim());

        b.e96Row.performClick();
        assertEquals("4.75 kΩ", text(b.decodeHeaderTextView));
        // E96 uses three digits plus a multiplier: 475 × 10 = 4750 Ω, with a brown ±1% band.
        assertEquals("Yellow: 4\nViolet: 7\nGreen: 5\nBrown: ×10Ω\nBrown: ±1%", text(b.decodeTextView).trim());
        int selected = ContextCompat.getColor(b.root.getContext(), R.color.tableCellSelect);
        // Only the tapped row takes the tableCellSelect colour, and the E12 row selected by
        // Calculate loses it.
        assertEquals(selected, ((ColorDrawable) b.e96Row.getBackground()).getColor());
        assertFalse(selected == ((ColorDrawable) b.e12Row.getBackground()).getColor());
        assertNotNull(b.elementImage.getDrawable());

        b.e6Row.performClick();
        // The E6 decoding has no tolerance band line, and this check runs without trim.
        assertEquals("Yellow: 4\nViolet: 7\nRed: ×100Ω", text(b.decodeTextView));
    }

    @Test
    public void outOfRangeShowsMessageAndClearResets() {
        FragmentResistorNominalsBinding b = show().binding;
        calculate(b, "1", 1);
        // A valid 1 kΩ result comes first, so this checks that an out-of-range 20 MΩ hides an
        // existing table and result.
        calculate(b, "20", 2);
        assertEquals(View.VISIBLE, b.errorTextView.getVisibility());
        assertEquals(b.root.getContext().getString(R.string.outOfRange), text(b.errorTextView));
        assertEquals(View.GONE, b.tableLayout.getVisibility());
        assertEquals(View.GONE, b.resultLayout.getVisibility());
        assertFalse(b.calcButton.isEnabled());

        b.nominalInputView.binding.editText.setText("5");
        // Typing enables Clear even while Calculate stays off. Clear then empties the field, hides
        // the error and disables both buttons.
        assertTrue(b.clearButton.isEnabled());
        b.clearButton.performClick();
        assertEquals("", text(b.nominalInputView.binding.editText));
        assertEquals(View.GONE, b.errorTextView.getVisibility());
        assertFalse(b.calcButton.isEnabled());
        assertFalse(b.clearButton.isEnabled());
    }

    /** The decade roll-up to 1000 and the caps at the top of the input range. */
    @Test
    public void seriesRoundsUpADecadeAndCapsAtTheTop() {
        // At 980 Ω the E6 and E24 values roll up to the next decade, 1000, while E96 still has 976
        // below it.
        ESeriesCalculator near1k = new ESeriesCalculator(980);
        assertEquals(1000.0, near1k.nearestE6, 1e-9);
        assertEquals(1000.0, near1k.nearestE24, 1e-9);
        assertEquals(976.0, near1k.nearestE96, 1e-9);
        // At 9.9 MΩ, E6 gives 6.8 MΩ and E192 gives 9.88 MΩ, and the E192 band list has five
        // entries.
        ESeriesCalculator top = new ESeriesCalculator(9_900_000);
        assertEquals(6_800_000.0, top.nearestE6, 1e-3);
        assertEquals(9_880_000.0, top.nearestE192, 1e-3);
        assertEquals(5, top.digitsE192.length);
        // below 1 Ω the two digits follow the zeros: 0.47 is yellow, violet, silver (x0.01)
        assertEquals(java.util.Arrays.asList(4, 7, 11, 11), java.util.Arrays.asList(new ESeriesCalculator(0.47).digitsE12));
    }
}
