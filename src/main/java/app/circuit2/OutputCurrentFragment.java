/*
 * Computes a series resistance for a regulator circuit from input and output voltages and three
 * currents, and formats it with code 3. resetCalculation reads the five inputs in the order
 * initInputs adds them.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.ui2.CalcFragment;

public final class OutputCurrentFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        addInputView(this, "U<sub>in</sub>", 2, 0.0, null, 124);
        addInputView(this, "U<sub>out</sub>", 2, 0.0, null, 124);
        addInputView(this, "I<sub>div</sub>", 4, 0.0, null, 124);
        addInputView(this, "I<sub>st</sub>", 4, 0.0, null, 124);
        addInputView(this, "I<sub>out</sub>", 4, 0.0, null, 92);
    }

    @Override
    public final void resetCalculation() {
        // An input below the output shows the voltageInOutError message instead of a result. Equal
        // voltages pass and give 0.
        if (this.getInputValue(0) < this.getInputValue(1)) {
            String message = this.getLocalContext().getString(R.string.voltageInOutError);
            this.showErrorMessage(message);
        } else {
            // The series resistor carries the divider, regulator and load currents. For example,
            // 12, 5, 0.2, 0.5 and 1 give 7 / 1.7 = 4.118; a zero sum gives Infinity or NaN.
            this.showResult(Units.format(3, (this.getInputValue(0) - this.getInputValue(1)) / (this.getInputValue(2) + this.getInputValue(3) + this.getInputValue(4))));
        }
    }
}
