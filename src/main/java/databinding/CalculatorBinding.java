/*
 * Holds the nineteen views of one inflated calculator layout as public final fields, each set once
 * by the constructor in parameter order. It does no lookup or inflation itself, so the code that
 * builds it must pass views from the same inflated tree. Unlike most sibling bindings it does not
 * implement ViewBinding, so callers use the root field directly.
 */
package databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** The views of layout/fragment_calc, named after their ids; CalcFragment looks them up. */
public final class CalculatorBinding {

    /**
     * Both root and scrollView are ScrollViews, and nothing here checks whether they are the same
     * view or two different ones.
     */
    public final ScrollView root;
    public final RelativeLayout addRemoveInputLayout;
    public final AppCompatButton calcButton;
    public final AppCompatButton clearButton;
    public final LinearLayout contentLayout;
    public final TextView countTitleTextView;
    public final TextView inputCountTextView;
    /**
     * The minus and plus controls are ImageViews rather than buttons, so a click needs a listener
     * set on them directly.
     */
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final RadioGroup radioGroup;
    /**
     * Four radio buttons numbered from 0; their tie to radioGroup is set by the layout, not by
     * this class.
     */
    public final RadioButton rb0;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final TextView resultHeadTextView;
    public final LinearLayout resultLayout;
    public final TextView resultTextView;
    public final ScrollView scrollView;
    public final WebView webView;

    /**
     * Arguments bind by position, and many share a type (four RadioButtons, five TextViews, two
     * AppCompatButtons, two LinearLayouts, two ScrollViews), so swapping two of one type still
     * compiles but binds the wrong view.
     */
    public CalculatorBinding(ScrollView root, RelativeLayout addRemoveInputLayout, AppCompatButton calcButton,
                             AppCompatButton clearButton, LinearLayout contentLayout, TextView countTitleTextView,
                             TextView inputCountTextView, ImageView minusButton, ImageView plusButton,
                             RadioGroup radioGroup, RadioButton rb0, RadioButton rb1, RadioButton rb2, RadioButton rb3,
                             TextView resultHeadTextView, LinearLayout resultLayout, TextView resultTextView,
                             ScrollView scrollView, WebView webView) {
        this.root = root;
        this.addRemoveInputLayout = addRemoveInputLayout;
        this.calcButton = calcButton;
        this.clearButton = clearButton;
        this.contentLayout = contentLayout;
        this.countTitleTextView = countTitleTextView;
        this.inputCountTextView = inputCountTextView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.radioGroup = radioGroup;
        this.rb0 = rb0;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.resultHeadTextView = resultHeadTextView;
        this.resultLayout = resultLayout;
        this.resultTextView = resultTextView;
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
