/*
 * Turns a load current and input and output voltages into one value formatted with code 5, with
 * the input voltage starting at 220.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.ui2.CalcFragment;

public final class InductorCurrentFragment extends CalcFragment {

    @Override
    public final void resetCalculation() {
        double loadCurrent = this.getInputValue(0);
        double inputVoltage = this.getInputValue(1);
        double outputVoltage = this.getInputValue(2);
        // For example, 1, 220 and 0 give 3200 / 220 / 1e6, about 1.45e-5. Equal voltages divide by
        // zero, and an output above the input gives NaN.
        this.showResult(Units.format(5, 3200.0D * loadCurrent / Math.sqrt(Math.pow(inputVoltage, 2.0D) - Math.pow(outputVoltage, 2.0D)) / 1.0E6D));
    }

    @Override
    public final void initInputs() {
        String label = this.getLocalContext().getString(R.string.loadCurrent);
        addInputView(this, label, 4, 0.0, null, 124);
        label = this.getLocalContext().getString(R.string.inputVoltage);
        addInputView(this, label, 2, 220.0, null, 120);
        label = this.getLocalContext().getString(R.string.outputVoltage);
        addInputView(this, label, 2, 0.0, null, 92);
    }
}
