/*
 * Removes the last input row of a ParallelCapacitorCalculator when the minus button is clicked,
 * then calls updateInputIndexes.
 */
package circuit;

import android.view.View;

public final class ParallelCapacitorClearListener implements View.OnClickListener {
    public final ParallelCapacitorCalculator calculator;

    public ParallelCapacitorClearListener(ParallelCapacitorCalculator parallelCapacitorCalculator) {
        this.calculator = parallelCapacitorCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParallelCapacitorCalculator parallelCapacitorCalculator = this.calculator;
        // updateInputIndexes runs only after the removal, the same order the add listener follows.
        parallelCapacitorCalculator.removeLastInput();
        parallelCapacitorCalculator.updateInputIndexes();
    }
}
