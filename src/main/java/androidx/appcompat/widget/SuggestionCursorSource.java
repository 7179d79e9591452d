/*
 * A SuggestionsAdapter whose filter is a SuggestionsFilter that gets this adapter as its host. The
 * constructor passes every argument to the superclass unchanged.
 */
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Filter;

import java.util.WeakHashMap;

/** A search view's SuggestionsAdapter that hosts SuggestionsFilter as its filter. */
public class SuggestionCursorSource extends SuggestionsAdapter implements SuggestionsFilter.SuggestionsHost {

    public SuggestionCursorSource(Context context, SearchView searchView, SearchableInfo searchable,
                                  WeakHashMap<String, Drawable.ConstantState> outsideDrawablesCache) {
        super(context, searchView, searchable, outsideDrawablesCache);
    }

    @Override
    public Filter getFilter() {
        // Builds a new filter on every call, each bound to this same adapter as host.
        return new SuggestionsFilter(this);
    }
}
