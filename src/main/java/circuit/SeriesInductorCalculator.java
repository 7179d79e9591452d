package circuit;

import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;

public final class SeriesInductorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        // Both starting inputs exist before updateInputIndexes runs at the end.
        CalcFragment.addInputView$default(this, "L<sub>1</sub>", 6, 0.0d, null, 124);
        CalcFragment.addInputView$default(this, "L<sub>2</sub>", 6, 0.0d, null, 124);
        this.titleResId = R.string.calcInductanceCount;
        // 0 is View.VISIBLE. It shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(0);
        binding.minusButton.setOnClickListener(new SeriesInductorClearListener(this));
        binding.plusButton.setOnClickListener(new SeriesInductorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double d5 = 0.0d;
        for (int i2 = 0; i2 < childCount; i2++) {
            // Inductances in series add: 2 and 3 give 5. With no inputs the result is 0.
            d5 += getInputValue(i2);
        }
        showResult(Units.format(6, d5));
    }
}
