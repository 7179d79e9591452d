/*
 * Computes two results for a single LED from supply voltage, LED voltage and LED current, and
 * shows an error instead when the supply does not exceed the LED voltage.
 */
package app.calculators;

import app.ui2.CalcFragment;
import app.util.Units;

public final class LedBasicFragment extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public final void initInputs() {
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.voltPower), 2, 0.0d, null, 124);
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledVoltage), 2, 0.0d, null, 124);
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledCurrent), 4, 0.0d, 1, 84);
    }

    @Override // app.ui2.CalcFragment
    public final void resetCalculation() {
        double supplyVoltage = getInputValue(0);
        double ledVoltage = getInputValue(1);
        double ledCurrent = getInputValue(2);
        if (ledVoltage >= supplyVoltage) {
            String message = getLocalContext().getString(com.algosoftware.calculators.R.string.powerSupplyError);
            showErrorMessage(message);
            return;
        }
        // The first result is the drop divided by the current, the second the drop times the
        // current: inputs 5, 2 and 0.02 give a drop of 3, then 150 and 0.06.
        double voltageDrop = supplyVoltage - ledVoltage;
        showResult(Units.format(3, voltageDrop / ledCurrent) + "<br/>" + Units.format(7, voltageDrop * ledCurrent));
    }
}
