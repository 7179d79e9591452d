package circuit;

import app.ui2.CalcFragment;
import com.algosoftware.calculators.R;
import app.util.Units;
import databinding.CalculatorBinding;
import listeners.ClearListener;

public final class SeriesResistorCalculator extends CalcFragment {

    @Override // app.ui2.CalcFragment
    public void initInputs() {
        CalculatorBinding binding = getBinding();
        // Both starting inputs exist before updateInputIndexes runs at the end.
        CalcFragment.addInputView$default(this, "R<sub>1</sub>", 3, 0.0d, null, 124);
        CalcFragment.addInputView$default(this, "R<sub>2</sub>", 3, 0.0d, null, 124);
        this.titleResId = R.string.calcResistorCount;
        // 0 is View.VISIBLE. It shows the add and remove controls.
        binding.addRemoveInputLayout.setVisibility(0);
        binding.minusButton.setOnClickListener(new ClearListener(1, this));
        binding.plusButton.setOnClickListener(new SeriesResistorAddListener(this, binding));
        updateInputIndexes();
    }

    @Override // app.ui2.CalcFragment
    public void resetCalculation() {
        int childCount = getBinding().contentLayout.getChildCount();
        double d5 = 0.0d;
        for (int i2 = 0; i2 < childCount; i2++) {
            // Resistances in series add: 100 and 220 give 320. With no inputs the result is 0.
            d5 += getInputValue(i2);
        }
        showResult(Units.format(3, d5));
    }
}
