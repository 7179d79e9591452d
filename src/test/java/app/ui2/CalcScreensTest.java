/*
 * Runs one Robolectric test per calculator screen. Each row of screens() gives an item name, its
 * inputs joined by '|', and the exact result text. calculates() opens the item through the app's
 * own navigation and checks that the Calculate button starts disabled. It then fills the screen's
 * input fields in child order, checks that the button is enabled, clicks it and compares the shown
 * result. The static helpers host, field, type and calculate are package-visible, so other tests
 * can drive a CalcFragment the same way.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.algosoftware.calculators.R;
import com.caltenex.electroniccalc.lib.views.InputView;

import org.junit.Test;

import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.openItem;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collection;

/** Every calculator item's screen, opened in the app: type values in its default units, press Calculate, read the result. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CalcScreensTest {

    /**
     * Each run is labelled with its row's first value, the item name, so a failure points straight
     * at the screen.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row holds the item name passed to openItem, then the values in the order the screen
        // lays out its fields, then the result compared verbatim with its units, newlines and
        // separators. For example, SeriesR with 100 and 220 expects "320 Ω", the two values added.
        return Arrays.asList(new Object[][]{
                {"OmnLaw", "12|4", "3 A"},
                {"SeriesR", "100|220", "320 Ω"},
                {"ParallelR", "100|100", "50 Ω"},
                {"SeriesC", "2|2", "1 µF"},
                {"ParallelC", "2|3", "5 µF"},
                {"SeriesL", "2|3", "5 mH"},
                {"ParallelL", "2|2", "1 mH"},
                {"Power", "12|5", "60 W"},
                {"DividerR", "10|1|4", "Uout1 = 2 V\nUout2 = 8 V"},
                {"LM317Voltage", "240|720", "5 V"},
                {"LM317Current", "125", "10 mA"},
                {"BatteryLife", "2000|0.1", "14 h"},
                {"TimeConstant", "1000|1000|10", "τ = 1 s, \nE = 50 mJ"},
                {"CapacitivePower", "1|5|3", "800 µF"},
                {"ReferenceVoltageSource", "12|5|300|400", "10 Ω"},
                {"TL431", "12|5|0.2|0.5|1", "4.118 Ω"},
                {"LedSingle", "5|2|20", "150 Ω\n60 mW"},
                {"LedParallel", "12|2|20", "250 Ω\n400 mW"},
                {"LedSeries", "12|2|20", "400 Ω\n160 mW"},
                {"AttenuatorT", "20|50", "R1,R3 = 40.909 Ω;\nR2 = 10.101 Ω"},
                {"AttenuatorBridge", "20|50", "R1,R2 = 50 Ω;\nR3 = 450 Ω;\nR4 = 5.556 Ω"},
                {"AttenuatorL", "20|50", "R1 = 45 Ω;\nR2 = 5.556 Ω"},
                {"AttenuatorP", "20|50", "R1,R3 = 61.111 Ω;\nR2 = 247.5 Ω"},
                {"ReactC", "1000|1", "159.155 Ω"},
                {"ReactL", "1000|1", "6.283 Ω"},
                {"DBmWatt", "30", "P = 1 W"},
                {"Decibel", "100", "20 dB"},
                {"FilterRCBandPass", "1000|1|1000|0.1", "flow = 159.155 Hz\nfhigh = 1.592 kHz"},
                {"FilterRLLowPass", "100|10", "fc = 1.592 kHz"},
                {"FilterRCLowPass", "1000|1", "fc = 159.155 Hz"},
        });
    }

    /**
     * Filled from one screens() row, in column order, through the constructor the runner calls.
     */
    private final String screen;
    private final String inputs;
    private final String expected;

    public CalcScreensTest(String screen, String inputs, String expected) {
        this.screen = screen;
        this.inputs = inputs;
        this.expected = expected;
    }

    @Test
    public void calculates() throws Exception {
        // The generic result is inferred as CalcFragment, and the unchecked cast inside openItem
        // only fails at this assignment if the item's screen is another fragment type.
        CalcFragment fragment = openItem(screen);
        // With empty fields the button must be disabled; the check after typing then shows that
        // filling every field enables it.
        assertFalse(fragment.getBinding().calcButton.isEnabled());
        // The pipe is escaped because split takes a regex, and a bare | would match the empty
        // string and split between every character.
        type(fragment, inputs.split("\\|"));
        assertTrue(fragment.getBinding().calcButton.isEnabled());
        assertEquals(expected, calculate(fragment));
    }

    /** The fragment added to an activity's container the way the app adds it, resumed. */
    static <T extends CalcFragment> T host(T fragment, String itemId) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() runs onCreate, so AppCompat views
        // inflate with the app theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Fragment transactions address a container by its id, so the bare FrameLayout gets a
        // freshly generated one.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        Bundle arguments = new Bundle();
        // argItemId is the key under which the app's item screens carry their item name.
        arguments.putString("argItemId", itemId);
        fragment.setArguments(arguments);
        // commitNow runs the transaction synchronously on an activity that setup() has already
        // resumed, so the fragment's view and binding exist when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    /**
     * Assumes every child of contentLayout is an InputView, in on-screen order; any other child
     * type throws ClassCastException.
     */
    static InputView field(CalcFragment fragment, int index) {
        return (InputView) fragment.getBinding().contentLayout.getChildAt(index);
    }

    static void type(CalcFragment fragment, String... values) {
        // The number of values must match the number of fields, so a row with too few or too many
        // inputs fails here instead of leaving a field empty or unused.
        assertEquals(values.length, fragment.getBinding().contentLayout.getChildCount());
        for (int i = 0; i < values.length; i++) {
            // The text is set directly rather than typed key by key; the enabled check in
            // calculates shows that the fields react to setText.
            field(fragment, i).binding.editText.setText(values[i]);
        }
    }

    static String calculate(CalcFragment fragment) {
        // performClick runs the listener synchronously; if the result layout is not then visible,
        // the test fails before any text is read.
        fragment.getBinding().calcButton.performClick();
        assertEquals(View.VISIBLE, fragment.getBinding().resultLayout.getVisibility());
        return fragment.getBinding().resultTextView.getText().toString();
    }
}
