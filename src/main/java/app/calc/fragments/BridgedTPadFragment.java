/*
 * Calculator screen that turns an attenuation and an impedance into four resistor values, two of
 * which simply equal the impedance.
 */
package app.calc.fragments;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;

public final class BridgedTPadFragment extends CalcFragment {
    @Override
    public final void initInputs() {
        String attenuationLabel = getLocalContext().getString(R.string.attenuation);
        addInputView(this, attenuationLabel, 19, 0.0d, null, 124);
        String impedanceLabel = getLocalContext().getString(R.string.impedance);
        addInputView(this, impedanceLabel, 3, 50.0d, null, 88);
    }

    @Override
    public final void resetCalculation() {
        // At 6 dB, n ≈ 1.995, so with impedance 50, R3 = 50·0.995 ≈ 49.8 and R4 = 50/0.995 ≈ 50.3.
        // At 0 dB, n is 1, so R3 is 0 and R4 is Infinity.
        double n = Math.pow(10.0d, getInputValue(0) / 20.0d);
        String r1r2 = Units.format(3, getInputValue(1));
        double r3 = getInputValue(1) * (n - 1);
        String r3s = Units.format(3, r3);
        String r4s = Units.format(3, getInputValue(1) / (n - 1));
        showResult("R<sub>1</sub>,R<sub>2</sub> = " + r1r2 + ";<br>R<sub>3</sub> = " + r3s + ";<br>R<sub>4</sub> = " + r4s);
    }
}
