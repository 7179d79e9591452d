/*
 * Calculator screen that computes capacitive reactance 1/(2π·f·C) from a frequency and a
 * capacitance.
 */
package app.calc.fragments;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;

public final class CapacitiveReactanceFragment extends CalcFragment {
    @Override public final void initInputs() {
        String frequencyLabel = getLocalContext().getString(R.string.frequency);
        addInputView(this, frequencyLabel, 8, 0.0d, null, 124);
        String capacitanceLabel = getLocalContext().getString(R.string.capacitance);
        addInputView(this, capacitanceLabel, 5, 0.0d, null, 92);
    }

    @Override public final void resetCalculation() {
        // 6.283185307179586 is 2π. With f = 1000 and C = 1e-6 the result is about 159.15, and a
        // zero input divides by zero, giving Infinity.
        showResult(Units.format(3, 1 / ((getInputValue(0) * 6.283185307179586d) * getInputValue(1))));
    }
}
