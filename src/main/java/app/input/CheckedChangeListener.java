package app.input;

import android.widget.CompoundButton;

import com.caltenex.electroniccalc.lib.views.InputView;

/** A unit button of an InputView: keeps the options' checked flags with the buttons and reports the change. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final InputView inputView;

    public CheckedChangeListener(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        for (int i = 0; i < inputView.options.size() && i < inputView.radioButtons.size(); i++) {
            inputView.options.get(i).checked = inputView.radioButtons.get(i).isChecked();
        }
        // A new unit changes the value, so the owner refreshes as after an edit.
        if (isChecked && inputView.validateListener != null) {
            inputView.validateListener.onValidated(inputView.valid);
        }
    }
}
