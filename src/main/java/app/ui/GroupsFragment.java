/*
 * Shows the groups in DbManager.groups as a two-column staggered grid. When a group is picked, it
 * is stored as DbManager.selectedGroup and the host activity's fragment container switches to an
 * ItemsFragment. The view is inflated by hand and bound into a GroupsListBinding, and the
 * adapter's listener drives navigation through MainActivity's prepareForNavigation, backStack,
 * action bar and binding. The host must be a MainActivity whose binding is set before a group is
 * tapped.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapters.GroupAdapter;

import com.algosoftware.calculators.R;
import com.algosoftware.calculators.ui.activities.MainActivity;
import androidx.viewbinding.ViewBindings;

import app.data.DbManager;

import databinding.GroupsListBinding;
import databinding.MainBinding;

import items.ItemsFragment;

import kotlin.jvm.internal.Intrinsics;

import model.Group;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class GroupsFragment extends Fragment {

    /**
     * Set in onCreateView and read there to reach the recycler view.
     */
    public GroupsListBinding binding;

    public GroupAdapter adapter;

    // Kotlin companion object
    static {
        // Runs once when the class loads and only creates an instance of the empty Companion
        // class.
        new Companion();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_list_groups, container, false);

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        // Fails fast with a NullPointerException naming the missing resource, instead of binding a
        // null recycler view.
        if (recyclerView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView));
            throw new NullPointerException(message);
        }

        // The cast requires the layout's root to be a FrameLayout, and that root is both the
        // binding's root and the returned view.
        FrameLayout root = (FrameLayout) view;
        binding = new GroupsListBinding(root, recyclerView);

        ArrayList<Group> groups = DbManager.groups;
        // The adapter is handed the DbManager.groups list reference and the fragment's context.
        adapter = new GroupAdapter(requireContext(), groups);

        adapter.listener = new GroupAdapter.OnGroupSelectedListener() {
            @Override
            public void onGroupSelected(Group group) {
                // Stored first, so the title lookup further down reads the group that was just
                // picked.
                DbManager.selectedGroup = group;

                // Throws ClassCastException unless requireActivity() returns a MainActivity.
                MainActivity activity = (MainActivity) requireActivity();
                activity.prepareForNavigation();
                activity.backStack.push("Items");
                ActionBar actionBar = activity.getSupportActionBar();
                if(actionBar != null){
                    // Comparing the constants "Items" and "Groups" is false, so the up arrow is
                    // enabled.
                    actionBar.setDisplayHomeAsUpEnabled(!Intrinsics.areEqual("Items", "Groups"));
                }

                Fragment screen;
                // The same constant comparison is false, so the else branch runs and an
                // ItemsFragment is built.
                if (Intrinsics.areEqual("Items", "Groups")) {
                    screen = new GroupsFragment();
                    screen.setArguments(null);
                } else {
                    ActionBar titleBar = activity.getSupportActionBar();
                    if (titleBar != null) {
                        Group selectedGroup = DbManager.selectedGroup;
                        String title = null;
                        if(selectedGroup != null) {
                            String name = selectedGroup.name;
                            if(name != null) {
                                // The title is the group name up to the first ';'. For example,
                                // "Loans;Rates" gives "Loans", and a name with no ';' is used
                                // whole.
                                title = StringsKt.split(name, new String[]{";"}, false, 0).get(0);
                            }
                        }
                        // Falls back to the app name when no group is selected or its name is
                        // null.
                        if (title == null) {
                            title = activity.getString(R.string.app_name);
                        }
                        titleBar.setTitle(title);
                    }
                    screen = new ItemsFragment();
                    screen.setArguments(null);
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Sets only enter and exit animations; the pop animations are 0, meaning none.
                transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, 0, 0);

                MainBinding activityBinding = activity.binding;
                // Throws UninitializedPropertyAccessException when the activity's binding was
                // never set, so the container id below is never read from a null binding.
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout container = activityBinding.fragmentContainer;
                // Replaces whatever fragment the container holds and tags the new one "Items". The
                // transaction is not added to the fragment back stack; "Items" was pushed onto the
                // activity's own backStack above.
                transaction.replace(container.getId(), screen, "Items");
                transaction.commit();
            }
        };
        // Two vertical columns, with item heights allowed to differ.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Has no members; the static initializer only creates one instance.
     */
    public static final class Companion {}
}
