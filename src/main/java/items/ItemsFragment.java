/*
 * Builds a vertical list of the currently selected group's items. The group is read from the
 * static DbManager.selectedGroup when the view is created, and its circuits list goes to
 * ItemAdapter. The adapter reuses GroupAdapter's ViewHolder and row layout, and a tap passes the
 * item's name to the hosting MainActivity's open method.
 */
package items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GroupAdapter;
import app.data.DbManager;

import com.algosoftware.calculators.R;
import com.algosoftware.calculators.ui.activities.MainActivity;

import java.util.ArrayList;

import model.CircuitInfo;
import model.Group;

/** Lists DbManager.selectedGroup's items (icon and title); a tap opens the item's screen. */
public final class ItemsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_groups, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Read once per view creation; a later change to selectedGroup shows only after the view
        // is created again.
        Group group = DbManager.selectedGroup;
        // A null group gives an empty list, so the screen shows no rows instead of failing.
        recyclerView.setAdapter(new ItemAdapter(group != null ? group.circuits : new ArrayList<>()));
        return view;
    }

    /** The rows of the items, in list_row like the groups. */
    public final class ItemAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
        /**
         * Holds the list it was given, not a copy, so for a real group it is that group's circuits
         * list.
         */
        public final ArrayList<CircuitInfo> items;

        public ItemAdapter(ArrayList<CircuitInfo> items) {
            this.items = items;
        }

        @Override
        public GroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for correct layout params but not attached; the
            // RecyclerView attaches it.
            return new GroupAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupAdapter.ViewHolder holder, int position) {
            CircuitInfo item = items.get(position);
            holder.icon.setImageResource(item.icon);
            holder.title.setText(item.title);
            // The activity is looked up at click time; requireActivity throws if the fragment is
            // detached, and the cast fails if the host is not MainActivity.
            holder.itemView.setOnClickListener(v -> ((MainActivity) requireActivity()).open(item.name));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
