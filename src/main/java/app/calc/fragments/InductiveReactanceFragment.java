/*
 * Calculator screen that computes inductive reactance 2π·f·L from a frequency and an inductance.
 */
package app.calc.fragments;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;

public final class InductiveReactanceFragment extends CalcFragment {
    @Override
    public final void initInputs() {
        String frequencyLabel = getLocalContext().getString(R.string.frequency);
        addInputView(this, frequencyLabel, 8, 0.0d, null, 124);
        String inductanceLabel = getLocalContext().getString(R.string.inductance);
        addInputView(this, inductanceLabel, 6, 0.0d, null, 92);
    }

    @Override
    public final void resetCalculation() {
        // 6.283185307179586 is 2π. With f = 1000 and L = 0.001 the result is about 6.283, and with
        // the default zero inputs it is 0.
        showResult(Units.format(3, getInputValue(0) * 6.283185307179586d * getInputValue(1)));
    }
}
