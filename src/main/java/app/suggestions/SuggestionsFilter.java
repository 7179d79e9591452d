package app.suggestions;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

/**
 * Filters search suggestions for a host that must be both a SuggestionsAdapter and a
 * SuggestionCursorSource. The casts below throw ClassCastException for any other host.
 */
public final class SuggestionsFilter extends Filter {
    public final SuggestionsHost host;

    public SuggestionsFilter(SuggestionsHost host) {
        this.host = host;
    }

    public interface SuggestionsHost {
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        return ((SuggestionsAdapter) this.host).convertToString((Cursor) obj);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.host;
        String query = charSequence == null ? "" : charSequence.toString();
        Cursor cursor;
        // 0 is View.VISIBLE. Unless both the view and its window are visible, no query runs and
        // the result is empty.
        if (adapter.s.getVisibility() != 0 || adapter.s.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = adapter.r(adapter.t, query);
                if (cursor != null) {
                    // Reading the count here makes a failing cursor throw inside this try rather
                    // than later.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A query that throws is logged and treated as no results.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        SuggestionsHost suggestionsHost = this.host;
        Cursor currentCursor = ((SuggestionCursorSource) suggestionsHost).cursor;
        Cursor newCursor = (Cursor) filterResults.values;
        // Empty or failed results, or the cursor already shown, leave the adapter as it is. The
        // previous suggestions stay on screen.
        if (newCursor == null || newCursor == currentCursor) {
            return;
        }
        ((SuggestionsAdapter) suggestionsHost).changeCursor(newCursor);
    }
}
