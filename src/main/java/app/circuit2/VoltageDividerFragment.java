/*
 * Shows both tap voltages of a two-resistor divider, computed from the input voltage and R1 and
 * R2.
 */
package app.circuit2;

import app.util.Units;
import app.ui2.CalcFragment;

public final class VoltageDividerFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        addInputView(this, "V<sub>in</sub", 2, 0.0, null, 124);
        addInputView(this, "R<sub>1</sub", 3, 0.0, null, 124);
        addInputView(this, "R<sub>2</sub", 3, 0.0, null, 92);
    }

    @Override
    public final void resetCalculation() {
        double inputVoltage = this.getInputValue(0);
        double r1 = this.getInputValue(1);
        // Uout1 = Vin * R1 / (R1 + R2). With 12, 1000 and 2000 it is 4 and Uout2 below is 8, so
        // the two add up to Vin; zero for both resistors gives NaN.
        String out1 = Units.format(2, inputVoltage * r1 / (r1 + this.getInputValue(2)));
        inputVoltage = this.getInputValue(0);
        r1 = this.getInputValue(1);
        double r2 = this.getInputValue(2);
        this.showResult("U<sub>out1</sub> = " + out1 + "<br>U<sub>out2</sub> = " + Units.format(2, inputVoltage * r2 / (r1 + r2)));
    }
}
