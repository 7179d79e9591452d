/*
 * Radio-group listener that maps the checked button to a GainConverterFragment mode and rebuilds
 * that fragment's input.
 */
package app.calc.fragments;

import android.widget.RadioGroup;

import com.algosoftware.calculators.R;

public final class GainModeListener implements RadioGroup.OnCheckedChangeListener {
    public final GainConverterFragment owner;

    public GainModeListener(GainConverterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final GainConverterFragment gainConverterFragment = this.owner;
        // rb0 gives 18, rb1 gives 17, rb2 gives 19, and any other id gives 16. refreshInputs must
        // follow so the input label matches the new mode.
        gainConverterFragment.mode = ((checkedId == R.id.rb0) ? 18 : ((checkedId == R.id.rb1) ? 17 : ((checkedId == R.id.rb2) ? 19 : 16)));
        gainConverterFragment.refreshInputs();
    }
}
