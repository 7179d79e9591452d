/*
 * Computes the series resistance that drops the input-to-output voltage difference at the summed
 * regulator and load currents, and rejects an output above the input.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.ui2.CalcFragment;

public final class LoadCurrentFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        addInputView(this, "U<sub>in</sub>", 2, 0.0, null, 124);
        addInputView(this, "U<sub>out</sub>", 2, 0.0, null, 124);
        // The same boxed option value is passed to both current inputs.
        Integer inputOption = 1;
        addInputView(this, "I<sub>st</sub>", 4, 0.0, inputOption, 116);
        addInputView(this, "I<sub>load</sub>", 4, 0.0, inputOption, 84);
    }

    @Override
    public final void resetCalculation() {
        if (this.getInputValue(0) < this.getInputValue(1)) {
            String message = this.getLocalContext().getString(R.string.voltageInOutError);
            this.showErrorMessage(message);
        } else {
            // For example, 12, 5, 0.5 and 0.2 give 7 / 0.7 = 10. Equal voltages give 0 rather than
            // the error.
            this.showResult(Units.format(3, (this.getInputValue(0) - this.getInputValue(1)) / (this.getInputValue(2) + this.getInputValue(3))));
        }
    }
}
