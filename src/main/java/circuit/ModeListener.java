/*
 * Maps the radio button the user checks to a mode value on the ModeCalculator, then has it rebuild
 * its input rows.
 */
package circuit;

import android.widget.RadioGroup;

import com.algosoftware.calculators.R;

public final class ModeListener implements RadioGroup.OnCheckedChangeListener {
    public final ModeCalculator owner;

    public ModeListener(ModeCalculator modeCalculator) {
        this.owner = modeCalculator;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ModeCalculator modeCalculator = this.owner;
        // The mode must be set before refreshInputs, which reads it; rb0 gives 4, the value
        // initInputs sets, rb1 gives 2 and any other id gives 3.
        modeCalculator.mode = checkedId == R.id.rb0 ? 4 : checkedId == R.id.rb1 ? 2 : 3;
        modeCalculator.refreshInputs();
    }
}
