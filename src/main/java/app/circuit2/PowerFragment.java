/*
 * Solves the power relation for power, voltage or current from the other two. initInputs sets mode
 * 7, adds three radio options and registers a PowerModeListener, which sets mode and calls
 * refreshInputs. resetCalculation and refreshInputs both switch on UnboxedEnum.ordinal(mode), so
 * the two inputs laid out for a case must match the arithmetic for it. mode also serves as the
 * Units format code of the result.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.util.UnboxedEnum;
import app.ui2.CalcFragment;

public final class PowerFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        this.mode = 7;
        this.setRadioOption(0, R.string.power, true);
        this.setRadioOption(1, R.string.voltage, false);
        this.setRadioOption(2, R.string.current, false);
        this.getBinding().radioGroup.setOnCheckedChangeListener(new PowerModeListener(this));
        this.refreshInputs();
    }

    @Override
    public final void resetCalculation() {
        String result;
        switch (UnboxedEnum.ordinal(this.mode)) {
            case 1:
            case 3:
                // Divides the first input by the second, e.g. 60 and 0.5 give 120; a zero second
                // input gives Infinity or NaN.
                result = Units.format(this.mode, this.getInputValue(0) / this.getInputValue(1));
                break;
            default:
                double first = this.getInputValue(0);
                result = Units.format(this.mode, this.getInputValue(1) * first);
                break;
        }

        this.showResult(result);
    }

    public final void refreshInputs() {
        // Old inputs are removed first so that a mode change replaces them instead of adding to
        // them.
        this.getBinding().contentLayout.removeAllViews();
        String label;
        int unit;
        switch (UnboxedEnum.ordinal(this.mode)) {
            case 1:
                addInputView(this, this.getLocalContext().getString(R.string.power), 7, 0.0, null, 124);
                label = this.getLocalContext().getString(R.string.current);
                unit = 4;
                break;
            case 6:
                addInputView(this, this.getLocalContext().getString(R.string.voltage), 2, 0.0, null, 124);
                label = this.getLocalContext().getString(R.string.current);
                unit = 4;
                break;
            default:
                addInputView(this, this.getLocalContext().getString(R.string.power), 7, 0.0, null, 124);
                label = this.getLocalContext().getString(R.string.voltage);
                unit = 2;
                break;
        }

        addInputView(this, label, unit, 0.0, null, 92);
    }
}
