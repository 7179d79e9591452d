package circuit;

import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import app.util.UnboxedEnum;

public final class ModeCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        // Starts at 4 to match option 0 being checked below. ModeListener maps rb0 to the same
        // value.
        this.mode = 4;
        setRadioOption(0, R.string.current, true);
        setRadioOption(1, R.string.voltage, false);
        setRadioOption(2, R.string.resistance, false);
        getBinding().radioGroup.setOnCheckedChangeListener(new ModeListener(this));
        updateLabels();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        String d5;
        // Voltage is the product of the two inputs; current and resistance are quotients
        if (UnboxedEnum.ordinal(this.mode) != 1) {
            // Input 0 is divided by input 1, so the order in which updateLabels adds inputs
            // decides the formula. A zero second input gives Infinity, or NaN if both are zero.
            d5 = Units.format(this.mode, getInputValue(0) / getInputValue(1));
        } else {
            double first = getInputValue(0);
            d5 = Units.format(this.mode, getInputValue(1) * first);
        }
        showResult(d5);
    }

    public final void updateLabels() {
        // Cleared first, otherwise every mode switch would append new inputs after the old ones.
        getBinding().contentLayout.removeAllViews();
        int b5 = UnboxedEnum.ordinal(this.mode);
        String string;
        if (b5 != 1) {
            if (b5 != 3) {
                String string1 = getLocalContext().getString(R.string.voltage);
                CalcFragment.addInputView$default(this, string1, 2, 0.0d, null, 124);
                string = getLocalContext().getString(R.string.current);
                b5 = 4;
            } else {
                String string2 = getLocalContext().getString(R.string.voltage);
                CalcFragment.addInputView$default(this, string2, 2, 0.0d, null, 124);
                string = getLocalContext().getString(R.string.resistance);
                b5 = 3;
            }
        } else {
            String string3 = getLocalContext().getString(R.string.resistance);
            CalcFragment.addInputView$default(this, string3, 3, 0.0d, null, 124);
            string = getLocalContext().getString(R.string.current);
            b5 = 4;
        }
        // b5 now holds the value set in the branch above, not the ordinal.
        CalcFragment.addInputView$default(this, string, b5, 0.0d, null, 92);
    }
}
