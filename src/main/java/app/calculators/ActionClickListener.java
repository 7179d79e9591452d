/*
 * Shares one click handler between two kinds of target, chosen by the type code given at
 * construction. Type 0 lowers a series fragment's LED count and redraws it; any other type clears
 * an edit field's text and refreshes its controller.
 */
package app.calculators;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import app.textfield.EditTextController;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target is cast according to the type, so pairing a type with the wrong kind of
        // object throws ClassCastException on click.
        switch (this.type) {
            case 0: {
                LedSeriesFragment ledSeriesFragment = (LedSeriesFragment) this.target;
                ledSeriesFragment.ledCount--;
                ledSeriesFragment.updateDisplay();
                return;
            }
            default: {
                EditTextController editTextController = (EditTextController) this.target;
                EditText editText = editTextController.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    editTextController.refreshState();
                }
                return;
            }
        }
    }
}
