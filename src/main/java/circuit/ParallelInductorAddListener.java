/*
 * Appends one more inductance input row to a ParallelInductorCalculator when the plus button is
 * clicked, then calls updateInputIndexes on it.
 */
package circuit;

import android.view.View;

import app.ui2.CalcFragment;
import databinding.CalculatorBinding;

public final class ParallelInductorAddListener implements View.OnClickListener {
    public final CalculatorBinding binding;
    public final ParallelInductorCalculator calculator;

    public ParallelInductorAddListener(ParallelInductorCalculator parallelInductorCalculator, CalculatorBinding binding) {
        this.calculator = parallelInductorCalculator;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParallelInductorCalculator parallelInductorCalculator = this.calculator;
        CalculatorBinding binding = this.binding;
        // The subscript is read before the row is added, so it is the current child count plus
        // one: with L1 and L2 showing, the new row is L<sub>3</sub>. 6 matches the first argument
        // the calculator passes to Units.format.
        CalcFragment.addInputView(parallelInductorCalculator, "L<sub>" + (binding.contentLayout.getChildCount() + 1) + "</sub>", 6, 0.0d, null, 124);
        parallelInductorCalculator.updateInputIndexes();
    }
}
