/*
 * Radio-group listener for AdjustableRegulatorFragment that stores the chosen mode and rebuilds
 * the fragment's inputs.
 */
package app.circuit2;

import android.widget.RadioGroup;

import com.algosoftware.calculators.R;

public final class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AdjustableRegulatorFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AdjustableRegulatorFragment fragment = this.fragment;
        // Only rb0 gives 2; any other id, including -1 when the group is cleared, gives 3.
        fragment.mode = checkedId == R.id.rb0 ? 2 : 3;
        fragment.refreshInputs();
    }

    public ModeChangeListener(AdjustableRegulatorFragment fragment) {
        this.fragment = fragment;
    }
}
