package app.textfield;

import android.widget.EditText;

/** A text field that app.calculators.ActionClickListener clears (any type but 0) and then refreshes. */
public abstract class EditTextController {
    public EditText editText;

    public abstract void refreshState();
}
