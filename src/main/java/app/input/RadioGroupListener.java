package app.input;

import android.widget.RadioGroup;

/** The unit group's own listener: each button's CheckedChangeListener does the work, so the group needs none. */
public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
