/*
 * Adds up any number of inductance inputs for inductors in series. initInputs starts with two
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

public final class SeriesInductorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        CalcFragment.addInputView(this, "L<sub>1</sub>", 6, 0.0d, null, 124);
        CalcFragment.addInputView(this, "L<sub>2</sub>", 6, 0.0d, null, 124);
        this.titleResId = R.string.calcInductanceCount;
        // Shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(View.VISIBLE);
        binding.minusButton.setOnClickListener(new SeriesInductorClearListener(this));
        binding.plusButton.setOnClickListener(new SeriesInductorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double total = 0.0d;
        for (int i = 0; i < childCount; i++) {
            // Each child of contentLayout is read as one input. Inputs 2 and 3 give 5, and with no
            // rows the total stays 0.
            total += getInputValue(i);
        }
        showResult(Units.format(6, total));
    }
}
