/*
 * Removes the last input row of a ParallelInductorCalculator when the minus button is clicked,
 * then calls updateInputIndexes.
 */
package circuit;

import android.view.View;

public final class ParallelInductorClearListener implements View.OnClickListener {
    public final ParallelInductorCalculator calculator;

    public ParallelInductorClearListener(ParallelInductorCalculator parallelInductorCalculator) {
        this.calculator = parallelInductorCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParallelInductorCalculator parallelInductorCalculator = this.calculator;
        // updateInputIndexes runs only after the removal, the same order the add listener follows.
        parallelInductorCalculator.removeLastInput();
        parallelInductorCalculator.updateInputIndexes();
    }
}
