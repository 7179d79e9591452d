package app.element.ui;

import android.text.Editable;
import android.view.View;

import com.caltenex.electroniccalc.lib.views.InputView;

import databinding.FragmentResistorNominalsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resets the nominal lookup screen. It empties the input and focuses it, hides the value, label
 * and hint, and disables the up and down buttons.
 */
public final class ClearButtonListener implements View.OnClickListener {
    public final ResistorNominalsFragment owner;

    public ClearButtonListener(ResistorNominalsFragment resistorNominalsFragment) {
        this.owner = resistorNominalsFragment;
    }

    @Override
    public final void onClick(View view) {
        ResistorNominalsFragment resistorNominalsFragment = this.owner;
        int i = ResistorNominalsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(resistorNominalsFragment, "this$0");
        FragmentResistorNominalsBinding fragmentResistorNominalsBinding = resistorNominalsFragment.binding;
        if (fragmentResistorNominalsBinding != null) {
            InputView inputView = fragmentResistorNominalsBinding.nominalInputView;
            Editable text = inputView.binding.editText.getText();
            // With no text object there is nothing to clear, but focus and the view changes still
            // apply.
            if (text != null) {
                text.clear();
            }
            inputView.binding.editText.requestFocus();
            fragmentResistorNominalsBinding.tableLayout.setVisibility(8);
            fragmentResistorNominalsBinding.resultLayout.setVisibility(8);
            fragmentResistorNominalsBinding.calcButton.setEnabled(false);
            fragmentResistorNominalsBinding.clearButton.setEnabled(false);
            fragmentResistorNominalsBinding.errorTextView.setVisibility(8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
