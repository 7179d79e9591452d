/*
 * Computes results for ledCount LEDs that each draw the input current, with a count picker above
 * three inputs. initInputs sets limits of 1 to 10, shows and draws the picker and wires its
 * listeners, which change ledCount and call updateDisplay; resetCalculation reads the count with
 * the inputs.
 */
package app.calculators;

import android.view.View;
import databinding.CalculatorBinding;
import app.ui2.CalcFragment;
import app.util.Units;

public final class LedCountFragment extends CalcFragment {
    /**
     * Starts at 2, inside the 1 to 10 range; the listeners change it by one without checks of
     * their own.
     */
    public int ledCount = 2;

    public final void updateDisplay() {
        getBinding().inputCountTextView.setText(String.valueOf(this.ledCount));
        // At the minimum only plus is enabled, at the maximum only minus, and between them both:
        // with limits 1 and 10, a count of 1 disables minus.
        if (this.ledCount <= this.minCount) {
            getBinding().minusButton.setEnabled(false);
        } else if (this.ledCount >= this.maxCount) {
            getBinding().minusButton.setEnabled(true);
            getBinding().plusButton.setEnabled(false);
            return;
        } else {
            getBinding().minusButton.setEnabled(true);
        }
        getBinding().plusButton.setEnabled(true);
    }

    @Override // app.ui2.CalcFragment
    public final void initInputs() {
        CalculatorBinding binding = getBinding();
        String title = getLocalContext().getString(com.algosoftware.calculators.R.string.calcLEDCount);
        binding.countTitleTextView.setText(title);
        // Set before updateDisplay so that its first pass compares the count against these limits.
        this.minCount = 1;
        this.maxCount = 10;
        getBinding().addRemoveInputLayout.setVisibility(View.VISIBLE);
        updateDisplay();
        getBinding().minusButton.setOnClickListener(new DecrementLedCountListener(this));
        getBinding().plusButton.setOnClickListener(new IncrementLedCountListener(this));
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.voltPower) + ", U<sub>in</sub>", 2, 0.0d, null, 124);
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledVoltage) + ", U<sub>led</sub>", 2, 0.0d, null, 124);
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledCurrent) + ", I<sub>led</sub>", 4, 0.0d, 1, 84);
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
        // The drop is divided by ledCount times the current and the second value scales with
        // ledCount: inputs 5, 2 and 0.02 with a count of 2 give 3/0.04 = 75 and 3 × 0.02 × 2 =
        // 0.12.
        showResult(Units.format(3, (supplyVoltage - ledVoltage) / (this.ledCount * ledCurrent)) + "<br/>" + Units.format(7, (supplyVoltage - ledVoltage) * ledCurrent * this.ledCount));
    }
}
