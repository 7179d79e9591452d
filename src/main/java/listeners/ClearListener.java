package listeners;

import android.view.View;

import app.ui2.CalcFragment;

/** A count calculator's button; kind 1 is the remove button, which drops the last field. */
public final class ClearListener implements View.OnClickListener {
    public final int kind;
    public final CalcFragment fragment;

    public ClearListener(int kind, CalcFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // Removes first so that updateInputIndexes counts the shortened list.
            fragment.removeLastInput();
            fragment.updateInputIndexes();
        }
    }
}
