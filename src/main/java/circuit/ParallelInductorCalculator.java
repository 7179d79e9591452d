/*
 * Combines any number of inductance inputs as inductors in parallel, taking the reciprocal of the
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

public final class ParallelInductorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        CalcFragment.addInputView(this, "L<sub>1</sub>", 6, 0.0d, null, 124);
        CalcFragment.addInputView(this, "L<sub>2</sub>", 6, 0.0d, null, 124);
        this.titleResId = R.string.calcInductanceCount;
        // Shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(View.VISIBLE);
        binding.minusButton.setOnClickListener(new ParallelInductorClearListener(this));
        binding.plusButton.setOnClickListener(new ParallelInductorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double reciprocalSum = 0.0d;
        for (int i = 0; i < childCount; i++) {
            // Inputs 2 and 2 give a sum of 1 and a result of 1. A zero input adds Infinity to the
            // sum, so the final division gives 0.
            reciprocalSum += 1 / getInputValue(i);
        }
        // With no inputs reciprocalSum stays 0 and the result is Infinity.
        showResult(Units.format(6, 1 / reciprocalSum));
    }
}
