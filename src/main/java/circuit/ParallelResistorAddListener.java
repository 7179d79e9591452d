/*
 * Appends one more resistance input row to a ParallelResistorCalculator when the plus button is
 * clicked, then calls updateInputIndexes on it.
 */
package circuit;

import android.view.View;

import app.ui2.CalcFragment;
import databinding.CalculatorBinding;

public final class ParallelResistorAddListener implements View.OnClickListener {
    public final CalculatorBinding binding;
    public final ParallelResistorCalculator calculator;

    public ParallelResistorAddListener(ParallelResistorCalculator parallelResistorCalculator, CalculatorBinding binding) {
        this.calculator = parallelResistorCalculator;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParallelResistorCalculator parallelResistorCalculator = this.calculator;
        CalculatorBinding binding = this.binding;
        // The subscript is read before the row is added, so it is the current child count plus
        // one: with R1 and R2 showing, the new row is R<sub>3</sub>. 3 matches the first argument
        // the calculator passes to Units.format.
        CalcFragment.addInputView(parallelResistorCalculator, "R<sub>" + (binding.contentLayout.getChildCount() + 1) + "</sub>", 3, 0.0d, null, 124);
        parallelResistorCalculator.updateInputIndexes();
    }
}
