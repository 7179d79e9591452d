/*
 * Computes an adjustable regulator's output voltage from R1 and R2, or the R2 needed for a given
 * output voltage and R1, using the 1.25 reference. initInputs sets mode 2 and registers a
 * ModeChangeListener, which sets mode to 2 or 3 and calls refreshInputs to rebuild the two inputs.
 * resetCalculation then reads those inputs by position, so the input order that refreshInputs
 * builds for each case must match the arithmetic there.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.util.UnboxedEnum;
import app.ui2.CalcFragment;

public final class AdjustableRegulatorFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        this.mode = 2;
        this.setRadioOption(0, R.string.calcOutVoltage, true);
        this.setRadioOption(1, R.string.calcResistorR2, false);
        this.getBinding().radioGroup.setOnCheckedChangeListener(new ModeChangeListener(this));
        this.refreshInputs();
    }

    @Override
    public final void resetCalculation() {
        String result;
        // mode is both the branch key and the first argument to Units.format, so changing 2 or 3
        // affects both.
        switch (UnboxedEnum.ordinal(this.mode)) {
            case 1: {
                // Output voltage: 1.25 * (R2 / R1 + 1)
                double r1 = this.getInputValue(0);
                // For example R1 = 240 and R2 = 720 give (3 + 1) * 1.25 = 5; R1 = 0 makes the
                // quotient Infinity or NaN.
                result = Units.format(this.mode, (this.getInputValue(1) / r1 + 1.0D) * 1.25D);
                break;
            }
            // Here input 0 is the output voltage and input 1 is R1, so 5 and 240 give (4 - 1) *
            // 240 = 720.
            default:
                // R2: (Uout / 1.25 - 1) * R1
                result = Units.format(this.mode, (this.getInputValue(0) / 1.25D - 1.0D) * this.getInputValue(1));
                break;
        }

        this.showResult(result);
    }

    public final void refreshInputs() {
        this.getBinding().contentLayout.removeAllViews();
        String label;
        double defaultValue;
        int flags;
        int unit;
        switch (UnboxedEnum.ordinal(this.mode)) {
            case 1:
                addInputView(this, "R<sub>1</sub>", 3, 240.0, null, 120);
                label = "R<sub>2</sub>";
                defaultValue = 0.0;
                flags = 92;
                unit = 3;
                break;
            default:
                addInputView(this, "U<sub>out</sub>", 2, 0.0, null, 124);
                label = "R<sub>1</sub>";
                unit = 3;
                defaultValue = 240.0;
                flags = 88;
                break;
        }

        addInputView(this, label, unit, defaultValue, null, flags);
    }
}
