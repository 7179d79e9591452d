/*
 * Adds up any number of resistance inputs for resistors in series. initInputs starts with two
 * rows, shows the add and remove controls, and binds the plus button to SeriesResistorAddListener.
 * resetCalculation reads every row of contentLayout and shows the formatted sum.
 */
package circuit;

import android.view.View;
import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;
import listeners.ClearListener;

public final class SeriesResistorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        CalcFragment.addInputView(this, "R<sub>1</sub>", 3, 0.0d, null, 124);
        CalcFragment.addInputView(this, "R<sub>2</sub>", 3, 0.0d, null, 124);
        this.titleResId = R.string.calcResistorCount;
        // Shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(View.VISIBLE);
        // The minus button gets the shared ClearListener with argument 1 rather than a listener
        // class from this package.
        binding.minusButton.setOnClickListener(new ClearListener(1, this));
        binding.plusButton.setOnClickListener(new SeriesResistorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double total = 0.0d;
        for (int i = 0; i < childCount; i++) {
            // Each child of contentLayout is read as one input. Inputs 100 and 220 give 320, and
            // with no rows the total stays 0.
            total += getInputValue(i);
        }
        showResult(Units.format(3, total));
    }
}
