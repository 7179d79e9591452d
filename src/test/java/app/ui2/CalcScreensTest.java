package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.algosoftware.calculators.R;
import com.caltenex.electroniccalc.lib.views.InputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collection;

/** Every calculator screen: type values in its default units, press Calculate, read the result. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CalcScreensTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"circuit.ModeCalculator", "12|4", "3 A"},
                {"circuit.SeriesResistorCalculator", "100|220", "320 Ω"},
                {"circuit.ParallelResistorCalculator", "100|100", "50 Ω"},
                {"circuit.SeriesCapacitorCalculator", "2|2", "1 µF"},
                {"circuit.ParallelCapacitorCalculator", "2|3", "5 µF"},
                {"circuit.SeriesInductorCalculator", "2|3", "5 mH"},
                {"circuit.ParallelInductorCalculator", "2|2", "1 mH"},
                {"app.circuit2.PowerFragment", "12|5", "60 W"},
                {"app.circuit2.VoltageDividerFragment", "10|1|4", "Uout1 = 2 V\nUout2 = 8 V"},
                {"app.circuit2.AdjustableRegulatorFragment", "240|720", "5 V"},
                {"app.circuit2.ResistorFragment", "125", "10 mA"},
                {"app.circuit2.BatteryRuntimeFragment", "2000|0.1", "14 h"},
                {"app.circuit2.CapacitorFragment", "1000|1000|10", "τ = 1 s, \nE = 50 mJ"},
                {"app.circuit2.InductorCurrentFragment", "1|5|3", "800 µF"},
                {"app.circuit2.LoadCurrentFragment", "12|5|300|400", "10 Ω"},
                {"app.circuit2.OutputCurrentFragment", "12|5|0.2|0.5|1", "10 Ω"},
                {"app.calculators.LedBasicFragment", "5|2|20", "150 Ω\n60 mW"},
                {"app.calculators.LedCountFragment", "12|2|20", "250 Ω\n400 mW"},
                {"app.calculators.LedSeriesFragment", "12|2|20", "400 Ω\n160 mW"},
                {"app.calc.fragments.AsymmetricPadFragment", "20|50", "R1,R3 = 40.909 Ω;\nR2 = 10.101 Ω"},
                {"app.calc.fragments.BridgedTPadFragment", "20|50", "R1,R2 = 50 Ω;\nR3 = 450 Ω;\nR4 = 5.556 Ω"},
                {"app.calc.fragments.PiPadFragment", "20|50", "R1 = 45 Ω;\nR2 = 5.556 Ω"},
                {"app.calc.fragments.SymmetricPiTPadFragment", "20|50", "R1,R3 = 61.111 Ω;\nR2 = 247.5 Ω"},
                {"app.calc.fragments.CapacitiveReactanceFragment", "1000|1", "159.155 Ω"},
                {"app.calc.fragments.InductiveReactanceFragment", "1000|1", "6.283 Ω"},
                {"app.calc.fragments.DecibelMilliwattFragment", "30", "P = 1 W"},
                {"app.calc.fragments.GainConverterFragment", "100", "20 dB"},
                {"app.filter.RcFilterFragment", "1000|1|1000|0.1", "flow = 159.155 Hz\nfhigh = 1.592 kHz"},
                {"app.filter.RlFilterFragment", "100|10", "fc = 1.592 kHz"},
                {"app.filter.SingleRcFragment", "1000|1", "fc = 159.155 Hz"},
        });
    }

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
        CalcFragment fragment = host((CalcFragment) Class.forName(screen).newInstance(), "");
        type(fragment, inputs.split("\\|"));
        assertTrue(fragment.getBinding().calcButton.isEnabled());
        assertEquals(expected, calculate(fragment));
    }

    /** The fragment added to an activity's container the way the app adds it, resumed. */
    static <T extends CalcFragment> T host(T fragment, String itemId) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        Bundle arguments = new Bundle();
        arguments.putString("argItemId", itemId);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    static InputView field(CalcFragment fragment, int index) {
        return (InputView) fragment.getBinding().contentLayout.getChildAt(index);
    }

    static void type(CalcFragment fragment, String... values) {
        assertEquals(values.length, fragment.getBinding().contentLayout.getChildCount());
        for (int i = 0; i < values.length; i++) {
            field(fragment, i).binding.editText.setText(values[i]);
        }
    }

    static String calculate(CalcFragment fragment) {
        fragment.getBinding().calcButton.performClick();
        assertEquals(View.VISIBLE, fragment.getBinding().resultLayout.getVisibility());
        return fragment.getBinding().resultTextView.getText().toString();
    }
}
