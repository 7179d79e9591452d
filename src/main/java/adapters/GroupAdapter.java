/*
 * Shows a list of groups as RecyclerView rows. Each row inflates list_row and shows the group's
 * icon resource and title. A tap on a row hands that row's group to the listener set from outside.
 * The adapter reads the list it was given on every bind and count, so later changes to that list
 * appear only after RecyclerView is told of them.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.algosoftware.calculators.R;

import java.util.ArrayList;

import model.Group;

/** The start screen's cards, one per group (icon and title); a tap goes to listener. */
public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    public interface OnGroupSelectedListener {
        void onGroupSelected(Group group);
    }

    /**
     * Public and may stay null, in which case taps do nothing. It is read when the tap happens,
     * not at bind time, so a listener set after rows are bound still gets their taps.
     */
    public OnGroupSelectedListener listener;
    public final Context context;
    public final ArrayList<Group> groups;

    public GroupAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Group group = groups.get(position);
        holder.icon.setImageResource(group.icon);
        holder.title.setText(group.title());
        // The lambda captures this position's group at bind time. Rebinding a recycled holder
        // replaces the click listener, so a tap never reports a group the holder showed earlier.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onGroupSelected(group);
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /** One row of layout list_row. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.rowIcon);
            title = view.findViewById(R.id.rowTitle);
        }
    }
}
