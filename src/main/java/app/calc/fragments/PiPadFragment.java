/*
 * Calculator screen that turns an attenuation and an impedance into two resistor values, R1 and
 * R2.
 */
package app.calc.fragments;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;

public final class PiPadFragment extends CalcFragment {
    @Override
    public final void initInputs() {
        String attenuationLabel = getLocalContext().getString(R.string.attenuation);
        addInputView(this, attenuationLabel, 19, 0.0d, null, 124);
        String impedanceLabel = getLocalContext().getString(R.string.impedance);
        addInputView(this, impedanceLabel, 3, 50.0d, null, 88);
    }

    @Override
    public final void resetCalculation() {
        // At 6 dB, n ≈ 1.995, so with impedance 50, R1 = 50·0.995/1.995 ≈ 24.9 and R2 = 50/0.995 ≈
        // 50.3. At 0 dB, R1 is 0 and R2 is Infinity.
        double n = Math.pow(10.0d, getInputValue(0) / 20.0d);
        double r1 = (getInputValue(1) * (n - 1)) / n;
        String r1s = Units.format(3, r1);
        String r2s = Units.format(3, getInputValue(1) / (n - 1));
        showResult("R<sub>1</sub> = " + r1s + ";<br>R<sub>2</sub> = " + r2s);
    }
}
