package androidx.appcompat.widget;

import android.database.Cursor;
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
    public final CharSequence convertResultToString(Object resultValue) {
        return ((SuggestionsAdapter) this.host).convertToString((Cursor) resultValue);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.host;
        // Unless both the search view and its window are visible, no query runs and the result
        // is empty. The adapter reads the count of a new cursor, so a failing cursor throws inside
        // the query; a query that throws is logged and treated as no results.
        Cursor cursor = adapter.runQueryOnBackgroundThread(constraint);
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
    public final void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
        Cursor currentCursor = ((SuggestionCursorSource) host).getCursor();
        Cursor newCursor = (Cursor) filterResults.values;
        // Empty or failed results, or the cursor already shown, leave the adapter as it is. The
        // previous suggestions stay on screen.
        if (newCursor == null || newCursor == currentCursor) {
            return;
        }
        ((SuggestionsAdapter) host).changeCursor(newCursor);
    }
}
