/*
 * Calculator screen that turns an attenuation and an impedance into two resistor values, one
 * shared by R1 and R3.
 */
package app.calc.fragments;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;

public final class AsymmetricPadFragment extends CalcFragment {
    @Override
    public final void initInputs() {
        String attenuationLabel = getLocalContext().getString(R.string.attenuation);
        addInputView(this, attenuationLabel, 19, 0.0d, null, 124);
        String impedanceLabel = getLocalContext().getString(R.string.impedance);
        addInputView(this, impedanceLabel, 3, 50.0d, null, 88);
    }

    @Override
    public final void resetCalculation() {
        // Converts dB to a voltage ratio. At 6 dB, n ≈ 1.995, so with impedance 50, R1 =
        // 50·0.995/2.995 ≈ 16.6 and R2 = 199.5/2.981 ≈ 66.9. At the default 0 dB, n is 1 and R2
        // comes out as Infinity.
        double n = Math.pow(10.0d, getInputValue(0) / 20.0d);
        double r1 = (getInputValue(1) * (n - 1)) / (n + 1);
        String r1s = Units.format(3, r1);
        double r2 = getInputValue(1) * 2 * n / ((n * n) - 1);
        String r2s = Units.format(3, r2);
        showResult("R<sub>1</sub>,R<sub>3</sub> = " + r1s + ";<br>R<sub>2</sub> = " + r2s);
    }
}
