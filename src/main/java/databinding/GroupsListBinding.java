/*
 * Holds a frame and the RecyclerView inside it for a list screen, with getRoot giving back the
 * frame.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_list_groups: a list in a frame. */
public final class GroupsListBinding implements ViewBinding {

    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public GroupsListBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
