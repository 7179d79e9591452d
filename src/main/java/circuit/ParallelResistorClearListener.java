/*
 * Removes the last input row of a ParallelResistorCalculator when the minus button is clicked,
 * then calls updateInputIndexes.
 */
package circuit;

import android.view.View;

public final class ParallelResistorClearListener implements View.OnClickListener {
    public final ParallelResistorCalculator calculator;

    public ParallelResistorClearListener(ParallelResistorCalculator parallelResistorCalculator) {
        this.calculator = parallelResistorCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParallelResistorCalculator parallelResistorCalculator = this.calculator;
        // updateInputIndexes runs only after the removal, the same order the add listener follows.
        parallelResistorCalculator.removeLastInput();
        parallelResistorCalculator.updateInputIndexes();
    }
}
