/*
 * Combines any number of capacitance inputs as capacitors in series, taking the reciprocal of the
 * sum of reciprocals. initInputs starts with two rows, shows the add and remove controls, and
 * binds both buttons. The plus button appends a row, and resetCalculation reads every row of
 * contentLayout and shows the formatted result.
 */
package circuit;

import android.view.View;
import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;
import listeners.ClearListener;

public final class SeriesCapacitorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        CalcFragment.addInputView(this, "C<sub>1</sub>", 5, 0.0d, null, 124);
        CalcFragment.addInputView(this, "C<sub>2</sub>", 5, 0.0d, null, 124);
        this.titleResId = R.string.calcCapacitorCount;
        // Shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(View.VISIBLE);
        // The minus button gets the shared ClearListener with argument 1 rather than a listener
        // class from this package.
        binding.minusButton.setOnClickListener(new ClearListener(1, this));
        binding.plusButton.setOnClickListener(new SeriesCapacitorAddListener(this, binding));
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
        showResult(Units.format(5, 1 / reciprocalSum));
    }
}
