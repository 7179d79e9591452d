/*
 * Appends one more capacitance input row to a ParallelCapacitorCalculator when the plus button is
 * clicked, then calls updateInputIndexes on it.
 */
package circuit;

import android.view.View;

import app.ui2.CalcFragment;
import databinding.CalculatorBinding;

public final class ParallelCapacitorAddListener implements View.OnClickListener {
    public final CalculatorBinding binding;
    public final ParallelCapacitorCalculator calculator;

    public ParallelCapacitorAddListener(ParallelCapacitorCalculator parallelCapacitorCalculator, CalculatorBinding binding) {
        this.calculator = parallelCapacitorCalculator;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParallelCapacitorCalculator parallelCapacitorCalculator = this.calculator;
        CalculatorBinding binding = this.binding;
        // The subscript is read before the row is added, so it is the current child count plus
        // one: with C1 and C2 showing, the new row is C<sub>3</sub>. 5 matches the first argument
        // the calculator passes to Units.format.
        CalcFragment.addInputView(parallelCapacitorCalculator, "C<sub>" + (binding.contentLayout.getChildCount() + 1) + "</sub>", 5, 0.0d, null, 124);
        parallelCapacitorCalculator.updateInputIndexes();
    }
}
