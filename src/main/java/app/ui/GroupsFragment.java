package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.n_2;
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

import j6.d_2;

import model.Group;

import p6.i_2;

import java.util.ArrayList;

public final class GroupsFragment extends n_2 {

    public GroupsListBinding binding;

    public GroupAdapter adapter;

    // Kotlin companion object
    static {
        new Companion();
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.e(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_list_groups, container, false);

        // A missing RecyclerView fails fast with the resource name instead of a later null
        // dereference.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView));
            throw new NullPointerException(missingId);
        }

        // The inflated layout's root must be a FrameLayout, or this cast throws.
        FrameLayout frameLayout = (FrameLayout) view;
        binding = new GroupsListBinding(frameLayout, recyclerView);

        // The shared DbManager.groups list is passed as is; it is not copied here.
        ArrayList<Group> groups = DbManager.groups;
        adapter = new GroupAdapter(W(), groups);

        adapter.listener = new GroupAdapter.OnGroupSelectedListener() {
            @Override
            public void onGroupSelected(Group group) {
                // Stored globally before navigating, because the title below is read back from
                // DbManager.selectedGroup.
                DbManager.selectedGroup = group;

                // Throws ClassCastException unless U() returns a MainActivity.
                MainActivity activity = (MainActivity) U();
                activity.prepareForNavigation();
                activity.backStack.push("Items");
                e.a_2 actionBar = activity.t();
                if(actionBar != null){
                    actionBar.a(!d_2.a("Items", "Groups"));
                }

                n_2 frag;
                if (d_2.a("Items", "Groups")) {
                    frag = new GroupsFragment();
                    frag.a0(null);
                } else {
                    e.a_2 actionBarHelper = activity.t();
                    if (actionBarHelper != null) {
                        Group selectedGroup = DbManager.selectedGroup;
                        String title = null;
                        if(selectedGroup != null) {
                            String name = selectedGroup.name;
                            if(name != null) {
                                title = (String) i_2.K(name, new String[]{";"}).get(0);
                            }
                        }
                        // With no selected group or no name, the title falls back to the app name.
                        if (title == null) {
                            title = activity.getString(R.string.app_name);
                        }
                        ((e.z_2) actionBarHelper).e.setTitle(title);
                    }
                    frag = new ItemsFragment();
                    frag.a0(null);
                }
                androidx.fragment.app.z_2 fragmentManager = activity.p();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.b = R.anim.right_in;
                transaction.c = R.anim.left_out;
                transaction.d = 0;
                transaction.e = 0;

                MainBinding binding = activity.binding;
                // The activity binding must already be set when a group is tapped; otherwise this
                // throws.
                if (binding == null) {
                    d_2.h("binding");
                    throw null;
                }
                FrameLayout frameLayout1 = (FrameLayout) binding.fragmentContainer;
                // Uses the same "Items" tag that was pushed on the activity back stack above.
                transaction.d(frameLayout1.getId(), frag, "Items");
                transaction.f();
            }
        };
        ((RecyclerView) binding.recyclerView).setLayoutManager(new StaggeredGridLayoutManager());
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        FrameLayout root = (FrameLayout) binding.root;
        d_2.d(root, "binding.root");
        return root;
    }

    public static final class Companion {}
}
