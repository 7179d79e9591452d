/*
 * Divides 1.25 by the entered resistance and shows the quotient with format code 4.
 */
package app.circuit2;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.ui2.CalcFragment;

public final class ResistorFragment extends CalcFragment {

    @Override
    public final void initInputs() {
        String label = this.getLocalContext().getString(R.string.resistance);
        addInputView(this, label, 3, 0.0, null, 92);
    }

    @Override
    public final void resetCalculation() {
        // For example, 10 gives 0.125 and 0 gives Infinity.
        this.showResult(Units.format(4, 1.25D / this.getInputValue(0)));
    }
}
