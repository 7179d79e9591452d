package app.circuit2;

import android.widget.RadioGroup;

import com.algosoftware.calculators.R;

public final class PowerModeListener implements RadioGroup.OnCheckedChangeListener {
    public final PowerFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int defaultMode = PowerFragment.DEFAULT_MODE;
        PowerFragment fragment = this.fragment;
        // rb1 gives 4 and rb2 gives 2. Anything else, rb0 or -1 when cleared, gives 7, the value
        // PowerFragment.initInputs starts with.
        fragment.startCount = checkedId == R.id.rb1 ? 4 : checkedId == R.id.rb2 ? 2 : 7;
        fragment.refreshInputs();
    }

    public PowerModeListener(PowerFragment fragment) {
        this.fragment = fragment;
    }
}
