package app.click;

import android.view.View;

import app.binding.CircuitBinding;
import app.circuit.CircuitFragment;

/**
 * Click listener of the logic-gate screen, chosen by kind: 1 flips input C (the NOT gate's only
 * input), then the fragment recomputes the output.
 */
public final class CircuitClickHandler implements View.OnClickListener {
    public final int kind;
    public final CircuitFragment fragment;
    public final CircuitBinding binding;

    public CircuitClickHandler(int kind, CircuitFragment fragment, CircuitBinding binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            this.fragment.toggleInput(this.binding.inputCTextView);
        }
    }
}
