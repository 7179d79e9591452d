/*
 * Adds up any number of capacitance inputs for capacitors in parallel. initInputs starts with two
 * rows, shows the add and remove controls, and binds the plus and minus buttons to listeners that
 * call addInputView or removeLastInput. resetCalculation reads every row and shows the formatted
 * sum.
 */
package circuit;

import android.view.View;
import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;

public final class ParallelCapacitorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        CalcFragment.addInputView(this, "C<sub>1</sub>", 5, 0.0d, null, 124);
        CalcFragment.addInputView(this, "C<sub>2</sub>", 5, 0.0d, null, 92);
        this.titleResId = R.string.calcCapacitorCount;
        // Shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(View.VISIBLE);
        binding.minusButton.setOnClickListener(new ParallelCapacitorClearListener(this));
        binding.plusButton.setOnClickListener(new ParallelCapacitorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double total = 0.0d;
        // Each child of contentLayout is read as one input. Inputs 2 and 3 give 5, and with no
        // rows the total stays 0.
        for (int i = 0; i < childCount; i++) {
            total += getInputValue(i);
        }
        showResult(Units.format(5, total));
    }
}
