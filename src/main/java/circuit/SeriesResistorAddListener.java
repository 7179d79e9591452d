/*
 * Appends one more resistance input row to a SeriesResistorCalculator when the plus button is
 * clicked, then calls updateInputIndexes on it.
 */
package circuit;

import android.view.View;

import app.ui2.CalcFragment;
import databinding.CalculatorBinding;

public final class SeriesResistorAddListener implements View.OnClickListener {
    public final CalculatorBinding binding;
    public final SeriesResistorCalculator calculator;

    public SeriesResistorAddListener(SeriesResistorCalculator seriesResistorCalculator, CalculatorBinding binding) {
        this.calculator = seriesResistorCalculator;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesResistorCalculator seriesResistorCalculator = this.calculator;
        CalculatorBinding binding = this.binding;
        // The subscript is read before the row is added, so it is the child count plus one: with
        // R1 and R2 showing, the new row is R<sub>3</sub>. 3 matches the calculator's Units.format
        // argument.
        CalcFragment.addInputView(seriesResistorCalculator, "R<sub>" + (binding.contentLayout.getChildCount() + 1) + "</sub>", 3, 0.0d, null, 124);
        seriesResistorCalculator.updateInputIndexes();
    }
}
