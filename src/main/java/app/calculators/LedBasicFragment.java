package app.calculators;

import app.ui2.CalcFragment;
import app.util.Units;

public final class LedBasicFragment extends CalcFragment {
    public static final int ZERO_INDEX;

    static {
        ZERO_INDEX = 0;
    }

    @Override // app.ui2.CalcFragment
    public final void initInputs() {
        // These labels carry no symbol suffix, unlike the count-based calculators.
        CalcFragment.addInputView$default(this, getLocalContext().getString(com.algosoftware.calculators.R.string.voltPower), 2, 0.0d, null, 124);
        CalcFragment.addInputView$default(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledVoltage), 2, 0.0d, null, 124);
        CalcFragment.addInputView$default(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledCurrent), 4, 0.0d, 1, 84);
    }

    @Override // app.ui2.CalcFragment
    public final void resetCalculation() {
        double inputValue = getInputValue(0);
        double inputValue2 = getInputValue(1);
        double inputValue3 = getInputValue(2);
        // The supply voltage must exceed the LED voltage, otherwise an error is shown and no
        // result.
        if (inputValue2 >= inputValue) {
            String string = getLocalContext().getString(com.algosoftware.calculators.R.string.powerSupplyError);
            showErrorMessage(string);
            return;
        }
        // With 5 V, 2 V and 0.02 A the drop is 3, giving 3/0.02 = 150 and 3*0.02 = 0.06. Zero
        // current gives Infinity.
        double voltageDrop = inputValue - inputValue2;
        showResult(Units.format(3, voltageDrop / inputValue3) + "<br/>" + Units.format(7, voltageDrop * inputValue3));
    }
}
