package circuit;

import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;

public final class ParallelInductorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        // Both starting inputs exist before updateInputIndexes runs at the end.
        CalcFragment.addInputView$default(this, "L<sub>1</sub>", 6, 0.0d, null, 124);
        CalcFragment.addInputView$default(this, "L<sub>2</sub>", 6, 0.0d, null, 124);
        this.titleResId = R.string.calcInductanceCount;
        // 0 is View.VISIBLE. It shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(0);
        binding.minusButton.setOnClickListener(new ParallelInductorClearListener(this));
        binding.plusButton.setOnClickListener(new ParallelInductorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double d5 = 0.0d;
        for (int i2 = 0; i2 < childCount; i2++) {
            // Reciprocal sum: 2 and 2 give 1/(0.5+0.5) = 1. A zero input makes the sum Infinity
            // and the result 0.
            d5 += 1 / getInputValue(i2);
        }
        // With no inputs d5 stays 0 and the result is Infinity.
        showResult(Units.format(6, 1 / d5));
    }
}
