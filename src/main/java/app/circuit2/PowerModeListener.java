package app.circuit2;

import android.widget.RadioGroup;

import com.algosoftware.calculators.R;

public final class PowerModeListener implements RadioGroup.OnCheckedChangeListener {
    public final PowerFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        PowerFragment fragment = this.fragment;
        // rb1 (voltage) gives 2 and rb2 (current) gives 4. Anything else, rb0 or -1 when cleared, gives 7, the value
        // PowerFragment.initInputs starts with.
        fragment.mode = checkedId == R.id.rb1 ? 2 : checkedId == R.id.rb2 ? 4 : 7;
        fragment.refreshInputs();
    }

    public PowerModeListener(PowerFragment fragment) {
        this.fragment = fragment;
    }
}
