/*
 * Holds the views of a resistor nominal screen as public final fields: the input, the calc and
 * clear buttons, a decode area, an error text and a table. For each E series (6, 12, 24, 48, 96,
 * 192) the table has a row plus a value text and a difference text. The constructor stores each
 * argument as given, and the class does not implement ViewBinding, so callers use root directly.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.caltenex.electroniccalc.lib.views.InputView;
import com.caverock.androidsvg.SVGImageView;

/** The views of layout/fragment_resistor_nominals, named after their ids; ResistorNominalsFragment looks them up. */
public final class FragmentResistorNominalsBinding {

    public final ScrollView root;
    public final AppCompatButton calcButton;
    public final AppCompatButton clearButton;
    public final TextView decodeHeaderTextView;
    public final TextView decodeTextView;
    /**
     * For each series the three fields go together: the row LinearLayout, the value TextView and
     * the difference TextView, named by the series number.
     */
    public final TextView e12DiffTextView;
    public final LinearLayout e12Row;
    public final TextView e12ValueTextView;
    public final TextView e192DiffTextView;
    public final LinearLayout e192Row;
    public final TextView e192ValueTextView;
    public final TextView e24DiffTextView;
    public final LinearLayout e24Row;
    public final TextView e24ValueTextView;
    public final TextView e48DiffTextView;
    public final LinearLayout e48Row;
    public final TextView e48ValueTextView;
    public final TextView e6DiffTextView;
    public final LinearLayout e6Row;
    public final TextView e6ValueTextView;
    public final TextView e96DiffTextView;
    public final LinearLayout e96Row;
    public final TextView e96ValueTextView;
    /**
     * An SVG image view, so its picture is set as an SVG rather than through a drawable resource.
     */
    public final SVGImageView elementImage;
    public final TextView errorTextView;
    /**
     * A custom InputView from the shared library, the only non-platform input field here.
     */
    public final InputView nominalInputView;
    public final LinearLayout resultLayout;
    public final LinearLayout tableLayout;
    public final TextView titleTextView;

    /**
     * The series parameters follow the text order of their names (12, 192, 24, 48, 6, 96), not
     * numeric order, so a caller that lists them by size compiles but binds e192 views into the
     * e24 fields and so on.
     */
    public FragmentResistorNominalsBinding(ScrollView root, AppCompatButton calcButton, AppCompatButton clearButton,
            TextView decodeHeaderTextView, TextView decodeTextView,
            TextView e12DiffTextView, LinearLayout e12Row, TextView e12ValueTextView,
            TextView e192DiffTextView, LinearLayout e192Row, TextView e192ValueTextView,
            TextView e24DiffTextView, LinearLayout e24Row, TextView e24ValueTextView,
            TextView e48DiffTextView, LinearLayout e48Row, TextView e48ValueTextView,
            TextView e6DiffTextView, LinearLayout e6Row, TextView e6ValueTextView,
            TextView e96DiffTextView, LinearLayout e96Row, TextView e96ValueTextView,
            SVGImageView elementImage, TextView errorTextView, InputView nominalInputView,
            LinearLayout resultLayout, LinearLayout tableLayout, TextView titleTextView) {
        this.root = root;
        this.calcButton = calcButton;
        this.clearButton = clearButton;
        this.decodeHeaderTextView = decodeHeaderTextView;
        this.decodeTextView = decodeTextView;
        this.e12DiffTextView = e12DiffTextView;
        this.e12Row = e12Row;
        this.e12ValueTextView = e12ValueTextView;
        this.e192DiffTextView = e192DiffTextView;
        this.e192Row = e192Row;
        this.e192ValueTextView = e192ValueTextView;
        this.e24DiffTextView = e24DiffTextView;
        this.e24Row = e24Row;
        this.e24ValueTextView = e24ValueTextView;
        this.e48DiffTextView = e48DiffTextView;
        this.e48Row = e48Row;
        this.e48ValueTextView = e48ValueTextView;
        this.e6DiffTextView = e6DiffTextView;
        this.e6Row = e6Row;
        this.e6ValueTextView = e6ValueTextView;
        this.e96DiffTextView = e96DiffTextView;
        this.e96Row = e96Row;
        this.e96ValueTextView = e96ValueTextView;
        this.elementImage = elementImage;
        this.errorTextView = errorTextView;
        this.nominalInputView = nominalInputView;
        this.resultLayout = resultLayout;
        this.tableLayout = tableLayout;
        this.titleTextView = titleTextView;
    }
}
