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
        refreshInputs();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        String result;
        // Voltage is the product of the two inputs; current and resistance are quotients
        if (UnboxedEnum.ordinal(this.mode) != 1) {
            // Input 0 is divided by input 1, so the order in which refreshInputs adds inputs
            // decides the formula. A zero second input gives Infinity, or NaN if both are zero.
            result = Units.format(this.mode, getInputValue(0) / getInputValue(1));
        } else {
            double first = getInputValue(0);
            result = Units.format(this.mode, getInputValue(1) * first);
        }
        showResult(result);
    }

    public final void refreshInputs() {
        // Cleared first, otherwise every mode switch would append new inputs after the old ones.
        getBinding().contentLayout.removeAllViews();
        int modeIndex = UnboxedEnum.ordinal(this.mode);
        String secondLabel;
        if (modeIndex != 1) {
            if (modeIndex != 3) {
                String firstLabel = getLocalContext().getString(R.string.voltage);
                CalcFragment.addInputView(this, firstLabel, 2, 0.0d, null, 124);
                secondLabel = getLocalContext().getString(R.string.current);
                modeIndex = 4;
            } else {
                String firstLabel = getLocalContext().getString(R.string.voltage);
                CalcFragment.addInputView(this, firstLabel, 2, 0.0d, null, 124);
                secondLabel = getLocalContext().getString(R.string.resistance);
                modeIndex = 3;
            }
        } else {
            String firstLabel = getLocalContext().getString(R.string.resistance);
            CalcFragment.addInputView(this, firstLabel, 3, 0.0d, null, 124);
            secondLabel = getLocalContext().getString(R.string.current);
            modeIndex = 4;
        }
        // modeIndex now holds the unit set in the branch above, not the ordinal.
        CalcFragment.addInputView(this, secondLabel, modeIndex, 0.0d, null, 92);
    }
}
