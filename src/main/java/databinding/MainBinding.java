/*
 * Wraps the main layout's top FrameLayout, which is both the root and the container that fragments
 * are placed in.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.algosoftware.calculators.R;

/** View binding of layout main: the container that shows one screen at a time. */
public final class MainBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout fragmentContainer;

    public MainBinding(FrameLayout root, FrameLayout fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's top element to be a FrameLayout. With no parent, the
        // root's layout params are not resolved, so the caller must attach getRoot() itself, for
        // example through setContentView.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.main, null, false);
        // The same view is passed twice because the root frame is itself the fragment container.
        return new MainBinding(root, root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
