/*
 * Computes an RC time constant and the energy stored in the capacitor from capacitance, resistance
 * and voltage, and shows both in one result.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.ui2.CalcFragment;

public final class CapacitorFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        String label = this.getLocalContext().getString(R.string.capacitance);
        addInputView(this, label, 5, 0.0, null, 124);
        label = this.getLocalContext().getString(R.string.resistance);
        addInputView(this, label, 3, 0.0, null, 124);
        label = this.getLocalContext().getString(R.string.voltage);
        addInputView(this, label, 2, 0.0, null, 92);
    }

    @Override
    public final void resetCalculation() {
        double capacitance = this.getInputValue(0);
        // tau = R * C, so 1000 and 0.001 give 1.
        String tau = Units.format(10, this.getInputValue(1) * capacitance);
        capacitance = this.getInputValue(0);
        double voltage = this.getInputValue(2);
        // E = C * U^2 / 2, so 0.001 and 10 give 0.05.
        String energy = Units.format(21, capacitance * voltage * voltage / 2);
        this.showResult("&tau = " + tau + ", <br>E = " + energy);
    }
}
