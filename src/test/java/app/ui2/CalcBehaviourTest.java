/*
 * Robolectric tests for calculator screens built on CalcFragment, reusing type, field, calculate
 * and host from CalcScreensTest and openItem and shown from the start-activity test. They cover
 * error messages and mode radio buttons that rebuild the input fields. They also cover adding and
 * removing fields, the Enter key, input validation with Clear, and language switching through the
 * static DbManager.languageCode. Other tests check field state after activity recreation, the
 * description page and the Units formatter. Tests that change DbManager statics restore them in
 * finally blocks, so later tests start in English with empty maps.
 */
package app.ui2;

import static app.ui2.CalcScreensTest.calculate;
import static app.ui2.CalcScreensTest.field;
import static app.ui2.CalcScreensTest.host;
import static app.ui2.CalcScreensTest.type;
import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.openItem;
import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.algosoftware.calculators.R;
import app.util.Units;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.algosoftware.calculators.ui.activities.MainActivity;

import app.data.DbManager;
import app.calculators.LedSeriesFragment;
import app.circuit2.AdjustableRegulatorFragment;
import app.circuit2.PowerFragment;
import circuit.ModeCalculator;
import circuit.SeriesResistorCalculator;
import model.ChoiceOption;
import model.CircuitInfo;

@RunWith(RobolectricTestRunner.class)
public class CalcBehaviourTest {

    private static String text(int resId) {
        // Expected texts come from string resources, so the tests follow the resource text in
        // English.
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static String label(CalcFragment fragment, int index) {
        return field(fragment, index).binding.nameTextView.getText().toString();
    }

    @Test
    public void errorBranches() {
        String supply = text(R.string.powerSupplyError);
        String inOut = text(R.string.voltageInOutError);
        // Each case gives a screen, its inputs in field order and the error text that calculate
        // should return in place of a result.
        Object[][] cases = {
                {"LedSingle", new String[]{"2", "5", "20"}, supply},
                {"LedParallel", new String[]{"2", "5", "20"}, supply},
                // two LEDs of 6 V need more than 12 V
                {"LedSeries", new String[]{"12", "6", "20"}, supply},
                {"ReferenceVoltageSource", new String[]{"5", "12", "300", "400"}, inOut},
                {"TL431", new String[]{"5", "12", "0.2", "0.5", "1"}, inOut},
        };
        for (Object[] c : cases) {
            CalcFragment fragment = openItem((String) c[0]);
            type(fragment, (String[]) c[1]);
            assertEquals(c[2], calculate(fragment));
        }
    }

    @Test
    public void modeSwitchRebuildsFields() {
        ModeCalculator ohm = openItem("OmnLaw");
        // With rb1, Resistance 4 and Current 3 give 4 × 3 = 12 V. With rb2, Voltage 12 and Current
        // 3 give 12 / 3 = 4 Ω.
        ohm.getBinding().rb1.performClick();
        assertEquals(2, ohm.getBinding().contentLayout.getChildCount());
        assertEquals("Resistance", label(ohm, 0));
        assertEquals("Current", label(ohm, 1));
        type(ohm, "4", "3");
        assertEquals("12 V", calculate(ohm));
        ohm.getBinding().rb2.performClick();
        assertEquals("Voltage", label(ohm, 0));
        type(ohm, "12", "3");
        assertEquals("4 Ω", calculate(ohm));

        PowerFragment power = openItem("Power");
        power.getBinding().rb1.performClick();
        assertEquals("Current", label(power, 1));
        // Field 1 is Current, so 60 and 5 give 60 / 5 = 12 V.
        type(power, "60", "5");
        assertEquals("12 V", calculate(power));

        // R2 mode: Uout and R1 (in ohms, prefilled 240)
        AdjustableRegulatorFragment regulator = openItem("LM317Voltage");
        regulator.getBinding().rb1.performClick();
        assertEquals("240", field(regulator, 1).binding.editText.getText().toString());
        assertEquals("Ω", field(regulator, 1).binding.rb0.getText().toString());
        field(regulator, 0).binding.editText.setText("5");
        // With R1 prefilled at 240 Ω and Uout 5, the result is 240 × (5 / 1.25 − 1) = 720 Ω.
        assertEquals("720 Ω", calculate(regulator));
    }

    @Test
    public void addAndRemoveFields() {
        SeriesResistorCalculator series = openItem("SeriesR");
        assertEquals("2", series.getBinding().inputCountTextView.getText().toString());
        // The screen starts with two fields, and minus is disabled at that minimum.
        assertFalse(series.getBinding().minusButton.isEnabled());
        series.getBinding().plusButton.performClick();
        assertEquals("3", series.getBinding().inputCountTextView.getText().toString());
        assertTrue(series.getBinding().minusButton.isEnabled());
        assertEquals("R3", label(series, 2));
        // The third field is switched to kΩ after typing, so the sum is 100 + 220 + 1000 = 1320 Ω,
        // shown as 1.32 kΩ.
        type(series, "100", "220", "1");
        field(series, 2).binding.rb1.performClick(); // kΩ
        assertEquals("1.32 kΩ", calculate(series));
        // − refreshes the buttons and the result as + does: a fourth, empty field taken away
        // leaves Calculate on; a field taken away from a result hides it
        series.getBinding().plusButton.performClick();
        series.getBinding().minusButton.performClick();
        assertTrue(series.getBinding().calcButton.isEnabled());
        calculate(series);
        series.getBinding().minusButton.performClick();
        assertEquals(View.GONE, series.getBinding().resultLayout.getVisibility());
        assertEquals(2, series.getBinding().contentLayout.getChildCount());
        assertFalse(series.getBinding().minusButton.isEnabled());

        LedSeriesFragment leds = openItem("LedSeries");
        leds.getBinding().plusButton.performClick();
        assertEquals("3", leds.getBinding().inputCountTextView.getText().toString());
        type(leds, "12", "2", "20");
        // Three 2 V LEDs on 12 V leave 6 V, and 6 / 0.020 A = 300 Ω. The resistor then dissipates
        // 0.02² × 300 = 0.12 W, shown as 120 mW.
        assertEquals("300 Ω\n120 mW", calculate(leds));
        leds.getBinding().minusButton.performClick();
        leds.getBinding().minusButton.performClick();
        // Two presses of minus take the count from 3 to 1, the minimum, so minus turns off.
        assertEquals(1, leds.ledCount);
        assertFalse(leds.getBinding().minusButton.isEnabled());
    }

    @Test
    public void enterTogglesTheKeyboardOnce() {
        ModeCalculator ohm = openItem("OmnLaw");
        View edit = field(ohm, 0).binding.editText;
        InputMethodManager keyboard = edit.getContext().getSystemService(InputMethodManager.class);
        // The starting keyboard state is recorded so that the check below expects one toggle from
        // it, whatever it was.
        boolean shown = shadowOf(keyboard).isSoftInputVisible();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(!shown, shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void clearAndInvalidInput() {
        ModeCalculator ohm = openItem("OmnLaw");
        type(ohm, "12", "1.2.3");
        // "1.2.3" does not parse, so the field shows errorValue and Calculate stays off.
        assertFalse(ohm.getBinding().calcButton.isEnabled());
        assertEquals(text(R.string.errorValue), field(ohm, 1).binding.editText.getError().toString());
        // a decimal comma is read as getValue reads it
        field(ohm, 1).binding.editText.setText("1,5");
        assertTrue(ohm.getBinding().calcButton.isEnabled());
        field(ohm, 1).binding.editText.setText("4");
        calculate(ohm);
        // Clear, pressed after a shown result, empties both fields, disables both buttons and
        // hides the result.
        ohm.getBinding().clearButton.performClick();
        assertEquals("", field(ohm, 0).binding.editText.getText().toString());
        assertEquals("", field(ohm, 1).binding.editText.getText().toString());
        assertFalse(ohm.getBinding().calcButton.isEnabled());
        assertFalse(ohm.getBinding().clearButton.isEnabled());
        assertEquals(View.GONE, ohm.getBinding().resultLayout.getVisibility());
    }

    @Test
    public void ledCountTextsAndFieldErrorsFollowTheAppLanguage() {
        DbManager.languageCode = "de";
        try {
            for (String item : new String[]{"LedSeries", "LedParallel"}) {
                CalcFragment leds = openItem(item);
                assertEquals("Anzahl der LEDs", leds.getBinding().countTitleTextView.getText().toString());
                assertEquals("Versorgungsspannung, Uin", label(leds, 0));
                assertEquals("LED-Strom, Iled", label(leds, 2));
            }
            ModeCalculator ohm = openItem("OmnLaw");
            // The invalid-value error also follows the app language, not the system locale.
            type(ohm, "12", "1..2");
            assertEquals("Ungültiger Wert", field(ohm, 1).binding.editText.getError().toString());
        } finally {
            DbManager.languageCode = "en";
        }
    }

    @Test
    public void aRebuiltScreenShowsNoOtherFieldsValue() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().open("OmnLaw");
        // Idling the main looper runs the pending fragment transaction, so shown finds the Ohm's
        // law screen.
        shadowOf(Looper.getMainLooper()).idle();
        type((CalcFragment) shown(controller.get()), "12", "4");
        // recreate builds a new activity. The rebuilt screen's first field must be empty with
        // volts checked, and 10 / 5 then gives 2 A.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        CalcFragment ohm = (CalcFragment) shown(activity);
        assertEquals("", field(ohm, 0).binding.editText.getText().toString());
        assertTrue(field(ohm, 0).binding.rb1.isChecked()); // V
        type(ohm, "10", "5");
        assertEquals("2 A", calculate(ohm));
    }

    @Test
    public void descriptionAndLanguage() {
        // This registers an item whose HTML holds an <!--img--> marker, plus an image string under
        // the same name. The page should replace the marker with a figure div holding a base64
        // JPEG data URI built from that string.
        DbManager.itemsByName.put("Ohm", new CircuitInfo(0, "Ohm", "Ohm", "<p>U = R I</p><!--img-->", null, 0, false));
        DbManager.images.put("Ohm", "QUJD");
        DbManager.languageCode = "de";
        try {
            ModeCalculator ohm = host(new ModeCalculator(), "Ohm");
            String page = shadowOf(ohm.getBinding().webView).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("<p>U = R I</p><div class=\"fig\"><img src=\"data:image/jpeg;base64,QUJD\">"));
            assertEquals("Berechnen", ohm.getBinding().calcButton.getText().toString());
            assertEquals("Strom", ohm.getBinding().rb0.getText().toString());
            assertEquals("Spannung", label(ohm, 0));
            DbManager.languageCode = "en";
            // After switching back to English, onResume relabels the button and the radio options.
            ohm.onResume();
            assertEquals("Calculate", ohm.getBinding().calcButton.getText().toString());
            assertEquals("Current", ohm.getBinding().rb0.getText().toString());
        } finally {
            DbManager.languageCode = "en";
            DbManager.itemsByName.clear();
            DbManager.images.clear();
        }
    }

    @Test
    public void unitsAndFormatting() {
        // The first argument picks the unit, as these results show: 3 gives Ω, 5 gives F and 2
        // gives V. 999.9999 V rounds up to the next prefix as "1 kV" rather than "1000 V", while
        // 1500 h stays unprefixed.
        assertEquals("4.7 kΩ", Units.format(3, 4700));
        assertEquals("150 pF", Units.format(5, 1.5e-10));
        assertEquals("1 kV", Units.format(2, 999.9999));
        assertEquals("-3 mV", Units.format(2, -0.003));
        assertEquals("2.5 MHz", Units.format(8, 2.5e6));
        assertEquals("0 Ω", Units.format(3, 0));
        assertEquals("Infinity Ω", Units.format(3, Double.POSITIVE_INFINITY));
        assertEquals("1500 h", Units.format(11, 1500));
        assertEquals("20 dB", Units.format(18, 20));
        assertEquals("10", Units.format(16, 10));
        // options(4) lists three current units. Index 1 is mA with factor 1e-3, and index 2 is
        // checked by default.
        List<ChoiceOption> current = Units.options(4);
        assertEquals(3, current.size());
        assertEquals("mA", current.get(1).label);
        assertEquals(1e-3, current.get(1).factor, 1e-15);
        assertTrue(current.get(2).checked);
        assertEquals(1, Units.options(20).size());
    }
}
