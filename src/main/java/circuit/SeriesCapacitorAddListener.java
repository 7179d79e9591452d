/*
 * Appends one more capacitance input row to a SeriesCapacitorCalculator when the plus button is
 * clicked, then calls updateInputIndexes on it.
 */
package circuit;

import android.view.View;

import app.ui2.CalcFragment;
import databinding.CalculatorBinding;

public final class SeriesCapacitorAddListener implements View.OnClickListener {
    public final CalculatorBinding binding;
    public final SeriesCapacitorCalculator calculator;

    public SeriesCapacitorAddListener(SeriesCapacitorCalculator seriesCapacitorCalculator, CalculatorBinding binding) {
        this.calculator = seriesCapacitorCalculator;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesCapacitorCalculator seriesCapacitorCalculator = this.calculator;
        CalculatorBinding binding = this.binding;
        // The subscript is read before the row is added, so it is the child count plus one: with
        // C1 and C2 showing, the new row is C<sub>3</sub>. 5 matches the calculator's Units.format
        // argument.
        CalcFragment.addInputView(seriesCapacitorCalculator, "C<sub>" + (binding.contentLayout.getChildCount() + 1) + "</sub>", 5, 0.0d, null, 124);
        seriesCapacitorCalculator.updateInputIndexes();
    }
}
