/*
 * Holds six views of an inflated element layout as public final fields and exposes the root
 * through the ViewBinding interface. The constructor stores each argument as given, with no lookup
 * of its own.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.tabs.TabLayout;

/** The views of layout/fragment_element.xml that ElementFragment uses. */
public final class FragmentElementBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout bandTable;
    public final SVGImageView elementImage;
    public final TabLayout tabLayout;
    public final TextView valueBottomTextView;
    public final TextView valueTopTextView;

    /**
     * root and bandTable are both LinearLayouts and the two text views share a type, so a caller
     * that swaps them still compiles but binds the wrong views.
     */
    public FragmentElementBinding(LinearLayout root, LinearLayout bandTable, SVGImageView elementImage, TabLayout tabLayout, TextView valueBottomTextView, TextView valueTopTextView) {
        this.root = root;
        this.bandTable = bandTable;
        this.elementImage = elementImage;
        this.tabLayout = tabLayout;
        this.valueBottomTextView = valueBottomTextView;
        this.valueTopTextView = valueTopTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
