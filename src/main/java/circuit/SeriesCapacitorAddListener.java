package circuit;

import android.view.View;

import app.ui2.CalcFragment;
import databinding.CalculatorBinding;

public final class SeriesCapacitorAddListener implements View.OnClickListener {
    public final CalculatorBinding binding;
    public final SeriesCapacitorCalculator calculator;

    public SeriesCapacitorAddListener(SeriesCapacitorCalculator seriesCapacitorCalculator, CalculatorBinding calculatorBinding) {
        this.calculator = seriesCapacitorCalculator;
        this.binding = calculatorBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesCapacitorCalculator seriesCapacitorCalculator = this.calculator;
        CalculatorBinding calculatorBinding = this.binding;
        // The count is read before adding, so with 2 inputs present the new one is labelled C3.
        // This holds only while removal takes from the end.
        CalcFragment.addInputView$default(seriesCapacitorCalculator, "C<sub>" + (calculatorBinding.contentLayout.getChildCount() + 1) + "</sub>", 5, 0.0d, null, 124);
        seriesCapacitorCalculator.updateInputIndexes();
    }
}
