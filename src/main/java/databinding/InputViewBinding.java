/*
 * Holds the six child views of one input widget: a name label, an edit field and a group of three
 * radio buttons for the unit. It has no root field and does not implement ViewBinding, so the
 * owning view keeps its own root.
 */
package databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/** The views of layout/view_input, named after their ids; InputView looks them up. */
public final class InputViewBinding {

    public final RadioGroup dimensionRadioGroup;
    public final AppCompatEditText editText;
    public final TextView nameTextView;
    /**
     * Three radio buttons numbered from 0; nothing here ties their order to the order of any unit
     * list.
     */
    public final RadioButton rb0;
    public final RadioButton rb1;
    public final RadioButton rb2;

    public InputViewBinding(RadioGroup dimensionRadioGroup, AppCompatEditText editText, TextView nameTextView,
                            RadioButton rb0, RadioButton rb1, RadioButton rb2) {
        this.dimensionRadioGroup = dimensionRadioGroup;
        this.editText = editText;
        this.nameTextView = nameTextView;
        this.rb0 = rb0;
        this.rb1 = rb1;
        this.rb2 = rb2;
    }
}
