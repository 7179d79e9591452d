/*
 * Removes the last input row of a SeriesInductorCalculator when the minus button is clicked, then
 * calls updateInputIndexes.
 */
package circuit;

import android.view.View;

public final class SeriesInductorClearListener implements View.OnClickListener {
    public final SeriesInductorCalculator calculator;

    public SeriesInductorClearListener(SeriesInductorCalculator seriesInductorCalculator) {
        this.calculator = seriesInductorCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesInductorCalculator seriesInductorCalculator = this.calculator;
        // updateInputIndexes runs only after the removal, the same order the add listener uses.
        seriesInductorCalculator.removeLastInput();
        seriesInductorCalculator.updateInputIndexes();
    }
}
