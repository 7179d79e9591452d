/*
 * Forwards a click to the fragment's toggleInput with input B's TextView taken from the stored
 * binding, flipping B and recomputing the output. The view passed to onClick is not used.
 */
package app.circuit;

import android.view.View;
import android.widget.TextView;

import app.binding.CircuitBinding;

public final class InputBClickListener implements View.OnClickListener {
    public final CircuitFragment fragment;
    public final CircuitBinding binding;

    @Override
    public final void onClick(final View view) {
        final TextView textView = this.binding.inputBTextView;
        this.fragment.toggleInput(textView);
    }

    public InputBClickListener(final CircuitFragment fragment, final CircuitBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
