/*
 * Combines any number of resistance inputs as resistors in parallel, taking the reciprocal of the
 * sum of reciprocals. initInputs starts with two rows, shows the add and remove controls, and
 * binds the plus and minus buttons to listeners that add a row or drop the last one.
 * resetCalculation reads every row of contentLayout and shows the formatted result.
 */
package circuit;

import android.view.View;
import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;

public final class ParallelResistorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        CalcFragment.addInputView(this, "R<sub>1</sub>", 3, 0.0d, null, 124);
        CalcFragment.addInputView(this, "R<sub>2</sub>", 3, 0.0d, null, 124);
        this.titleResId = R.string.calcResistorCount;
        // Shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(View.VISIBLE);
        binding.minusButton.setOnClickListener(new ParallelResistorClearListener(this));
        binding.plusButton.setOnClickListener(new ParallelResistorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double reciprocalSum = 0.0d;
        for (int i = 0; i < childCount; i++) {
            // Inputs 4 and 4 give a sum of 0.5 and a result of 2. A zero input adds Infinity to
            // the sum, so the final division gives 0.
            reciprocalSum += 1 / getInputValue(i);
        }
        // With no inputs reciprocalSum stays 0 and the result is Infinity.
        showResult(Units.format(3, 1 / reciprocalSum));
    }
}
