/*
 * Checks the search suggestions filter against a real SearchView in a started activity. The test
 * sits in the same package as SuggestionCursorSource so it can override its package-private
 * getSearchManagerSuggestions. That override counts queries, throws for "bad" and otherwise
 * returns a one-row cursor echoing the query. Three filter runs check that a good query publishes
 * its cursor, a failing one publishes a count of 0 and keeps the old cursor, and a hidden view
 * runs no query at all.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchableInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.widget.Filter;

import com.algosoftware.calculators.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.WeakHashMap;

@RunWith(RobolectricTestRunner.class)
public class LibSuggestionsFilterTest {

    @Test
    public void filterPublishesNewCursorAndKeepsOldOneOnFailure() throws InterruptedException {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        SearchView searchView = new SearchView(activity);
        activity.setContentView(searchView);
        controller.start().resume().visible();
        // Robolectric leaves the window GONE until the app is made visible to its view root.
        searchView.getViewRootImpl().dispatchAppVisibility(true);
        // Runs main-looper work that is due within one second, so the view is settled before
        // filtering starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A one-element array so the anonymous subclass can increment the count.
        int[] queries = new int[1];
        SuggestionCursorSource adapter = new SuggestionCursorSource(activity, searchView, null, new WeakHashMap<>()) {
            @Override
            Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit) {
                queries[0]++;
                if (query.equals("bad")) throw new IllegalStateException("provider failed");
                MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "suggest_text_1"});
                cursor.addRow(new Object[] {1, query});
                return cursor;
            }
        };
        SuggestionsFilter filter = (SuggestionsFilter) adapter.getFilter();

        // "ohm" yields one row whose text column, index 1, echoes the query.
        assertEquals(1, run(filter, "ohm"));
        Cursor shown = adapter.getCursor();
        shown.moveToFirst();
        assertEquals("ohm", shown.getString(1));

        assertEquals(0, run(filter, "bad"));
        // The failed query leaves the very same cursor object in place.
        assertSame(shown, adapter.getCursor());

        // A hidden search view runs no query.
        searchView.setVisibility(View.GONE);
        assertEquals(0, run(filter, "ohm"));
        // Two queries ran, "ohm" and then "bad"; the run on the hidden view added none.
        assertEquals(2, queries[0]);
    }

    /** Filters on the filter's own thread and publishes on the main looper; returns the count. */
    private static int run(Filter filter, String query) throws InterruptedException {
        // -1 marks that nothing was published yet, and it is returned unchanged if the wait times
        // out.
        int[] count = {-1};
        filter.filter(query, c -> count[0] = c);
        // Polls at most 500 times at 10 ms, about five seconds, idling the main looper each time
        // so the result can be published.
        for (int i = 0; i < 500 && count[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count[0];
    }
}
