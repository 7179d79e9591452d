/*
 * Listens to an InputView for CalcFragment: each validation, whatever its outcome, makes the
 * fragment refresh its button states, and a reset clears the result text and hides the result
 * layout.
 */
package app.ui2;

import android.view.View;

import com.caltenex.electroniccalc.lib.views.InputView;

public final class InputCallback implements InputView.ValueValidateListener {
    public final CalcFragment fragment;

    public InputCallback(CalcFragment calcFragment) {
        this.fragment = calcFragment;
    }

    @Override
    public final void onValidated(boolean valid) {
        this.fragment.updateButtonStates();
    }

    @Override
    public final void onReset() {
        fragment.getBinding().resultTextView.setText("");
        fragment.getBinding().resultLayout.setVisibility(View.GONE);
    }
}
