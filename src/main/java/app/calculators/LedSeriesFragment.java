/*
 * Computes results for ledCount LEDs whose voltages add up, with a count picker above three
 * inputs. initInputs sets limits of 1 to 10 and wires minus to ActionClickListener type 0 and plus
 * to IncrementSeriesCountListener; both change ledCount and call updateDisplay, and
 * resetCalculation reads the count with the inputs.
 */
package app.calculators;

import android.view.View;
import databinding.CalculatorBinding;
import app.ui2.CalcFragment;
import app.util.Units;

public final class LedSeriesFragment extends CalcFragment {
    public int ledCount = 2;

    public final void updateDisplay() {
        getBinding().inputCountTextView.setText(String.valueOf(this.ledCount));
        // At the minimum only plus is enabled, at the maximum only minus, and between them both,
        // so the listeners cannot push the count outside 1 to 10.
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
        this.minCount = 1;
        this.maxCount = 10;
        getBinding().addRemoveInputLayout.setVisibility(View.VISIBLE);
        updateDisplay();
        getBinding().minusButton.setOnClickListener(new ActionClickListener(0, this));
        getBinding().plusButton.setOnClickListener(new IncrementSeriesCountListener(this));
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.voltPower) + ", U<sub>in</sub>", 2, 0.0d, null, 124);
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledVoltage) + ", U<sub>led</sub>", 2, 0.0d, null, 124);
        CalcFragment.addInputView(this, getLocalContext().getString(com.algosoftware.calculators.R.string.ledCurrent) + ", I<sub>led</sub>", 4, 0.0d, 1, 84);
    }

    @Override // app.ui2.CalcFragment
    public final void resetCalculation() {
        double supplyVoltage = getInputValue(0);
        double ledVoltage = getInputValue(1);
        double ledCurrent = getInputValue(2);
        // The LED voltages add up, so the error is shown once ledCount times the LED voltage
        // reaches the supply: a supply of 5 with LEDs of 2 and a count of 3 gives 6, which is at
        // least 5.
        double seriesVoltage = this.ledCount * ledVoltage;
        if (seriesVoltage >= supplyVoltage) {
            String message = getLocalContext().getString(com.algosoftware.calculators.R.string.powerSupplyError);
            showErrorMessage(message);
            return;
        }
        // Inputs 12, 2 and 0.02 with a count of 2 leave 8, so the results are 8/0.02 = 400 and 8 ×
        // 0.02 = 0.16.
        showResult(Units.format(3, (supplyVoltage - seriesVoltage) / ledCurrent) + "<br/>" + Units.format(7, (supplyVoltage - (ledVoltage * this.ledCount)) * ledCurrent));
    }
}
