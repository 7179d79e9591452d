/*
 * A click handler that resets its owning fragment's screen through that fragment's binding, which
 * it reads anew on each click rather than keeping a copy.
 */
package app.element.ui;

import android.text.Editable;
import android.view.View;

import com.caltenex.electroniccalc.lib.views.InputView;

import databinding.FragmentResistorNominalsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resets the nominal lookup screen. It empties the input and focuses it, hides the table, the
 * result and the error message, and disables the calculate and clear buttons.
 */
public final class ClearButtonListener implements View.OnClickListener {
    /**
     * The fragment reset on every click. It is fixed at construction.
     */
    public final ResistorNominalsFragment owner;

    public ClearButtonListener(ResistorNominalsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ResistorNominalsFragment fragment = this.owner;
        // A null owner makes the click itself fail, not the construction.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentResistorNominalsBinding binding = fragment.binding;
        if (binding != null) {
            InputView inputView = binding.nominalInputView;
            Editable text = inputView.binding.editText.getText();
            // If getText returns null, nothing is cleared, but the rest of the reset still runs.
            if (text != null) {
                text.clear();
            }
            // Focus is requested after the text is emptied.
            inputView.binding.editText.requestFocus();
            binding.tableLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.GONE);
            binding.calcButton.setEnabled(false);
            binding.clearButton.setEnabled(false);
            binding.errorTextView.setVisibility(View.GONE);
            return;
        }
        // If the click comes before the fragment's binding is set, it throws
        // UninitializedPropertyAccessException naming binding, and nothing is reset.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
