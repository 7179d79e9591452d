/*
 * Robolectric tests that drive MainActivity from launch through groups, items, item screens, Back,
 * recreation and saved settings. The file also holds the shared helpers that other test classes
 * import. start() builds and resumes the activity. The other helpers read whatever fragment fills
 * R.id.fragmentContainer, the rows its RecyclerView has laid out, or the action bar title. Each
 * helper that navigates idles the main looper afterwards, so posted work has finished before the
 * next check. resetSettings() restores the static language and exit-confirmation fields after each
 * test.
 */
package com.algosoftware.calculators.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.algosoftware.calculators.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.DbManager;
import app.circuit2.CapacitorFragment;
import app.ui.GroupsFragment;
import app.ui.SettingsFragment;
import app.ui2.ExitConfirmDialogFragment;
import app.ui2.WebContentFragment;
import items.ItemsFragment;

/** The start: groups from the shipped content, a group's items, an item's screen, Back, settings. */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivityTest {

    /**
     * Tests here set the language to de or xx and turn exit confirmation off, both held in static
     * DbManager fields that survive the test; this puts them back.
     */
    @After
    public void resetSettings() {
        DbManager.languageCode = "en";
        DbManager.confirmExit = true;
    }

    static MainActivity start() {
        // setup() runs create, start, post-create, resume and visible in that order; idling then
        // runs whatever those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The app started and an item's screen opened in it, as a tap on the item does. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openItem(String name) {
        MainActivity activity = start();
        // open takes an item's name, such as OmnLaw or TimeConstant, the same string the item
        // screen later holds under argItemId.
        activity.open(name);
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecked cast: a wrong T is not caught here but at the caller's assignment.
        return (T) shown(activity);
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static List<String> rows(MainActivity activity) {
        // Only rows that the RecyclerView has laid out as children are read, not every adapter
        // item, so a list longer than the screen yields just its visible part.
        RecyclerView list = shown(activity).requireView().findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.rowTitle)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks the first laid-out row whose rowTitle matches exactly, then idles; if none matches,
     * the error lists the titles that were visible.
     */
    static void tap(MainActivity activity, String title) {
        RecyclerView list = shown(activity).requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.rowTitle)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(title + " not in " + rows(activity));
    }

    static String title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    static void back(MainActivity activity) {
        // Going through the OnBackPressedDispatcher lets the activity's registered callbacks
        // decide whether Back pops a screen, asks to exit or finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheShippedGroups() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof GroupsFragment);
        assertEquals("Electronics Calculator", title(activity));
        List<String> groups = rows(activity);
        // Nine groups are expected from the shipped content; the final check shows that
        // keep-screen-on is applied at start by default.
        assertEquals(9, groups.size());
        assertEquals("Basics", groups.get(0));
        assertTrue(groups.contains("Logic gates"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void groupItemAndBackWalkThroughTheScreens() {
        MainActivity activity = start();
        tap(activity, "Timers");
        assertTrue(shown(activity) instanceof ItemsFragment);
        assertEquals("Timers", title(activity));
        // List.of equality checks both the order and the count of the Timers rows.
        assertEquals(List.of("RC time constant", "NE555 astable"), rows(activity));

        tap(activity, "RC time constant");
        assertTrue(shown(activity) instanceof CapacitorFragment);
        assertEquals("TimeConstant", shown(activity).requireArguments().getString("argItemId"));
        assertEquals("RC time constant", title(activity));
        back(activity);

        tap(activity, "NE555 astable");
        Fragment screen = shown(activity);
        assertTrue(screen instanceof WebContentFragment);
        assertEquals("NE555 astable", title(activity));
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call. The page must
        // contain the item's text and the stylesheet path html/style.css.
        String page = shadowOf((WebView) screen.requireView().findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Free-running oscillator") && page.contains("html/style.css"));

        back(activity);
        assertTrue(shown(activity) instanceof ItemsFragment);
        assertEquals("Timers", title(activity));
        back(activity);
        assertTrue(shown(activity) instanceof GroupsFragment);
        assertEquals("Electronics Calculator", title(activity));

        // confirm exit is on: Back asks first, OK closes
        back(activity);
        // With confirmation on, Back on the groups list only shows the dialog; the activity keeps
        // running until OK is pressed.
        assertFalse(activity.isFinishing());
        ExitConfirmDialogFragment dialog = (ExitConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitConfirm");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityKeepsTheScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        tap(controller.get(), "Timers");
        // recreate() destroys and rebuilds the activity from its saved state, as on a
        // configuration change; the restored back stack still returns to the groups list on Back.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ItemsFragment);
        assertEquals("Timers", title(activity));
        back(activity);
        assertTrue(shown(activity) instanceof GroupsFragment);
    }

    @Test
    public void recreatedExitDialogStillLeavesTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        back(controller.get());
        // The activity is recreated while the exit dialog is showing. The dialog fragment comes
        // back under its tag, and its OK button must still finish the new instance.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExitConfirmDialogFragment dialog = (ExitConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitConfirm");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedSettingsApplyAtStart() {
        // The values are written before start() so that they are already saved when the activity
        // launches; commit() writes synchronously. The keys here are given as literal strings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefLanguage", "de").putBoolean("prefConfirmExit", false).commit();
        MainActivity activity = start();
        assertEquals("Elektronik-Rechner", activity.titleOf("Groups"));
        assertEquals("Grundlagen", rows(activity).get(0));
        // itemsByName is keyed by item name, and its title comes from the German content.
        assertEquals("Ohmsches Gesetz", DbManager.itemsByName.get("OmnLaw").title);
        // Confirmation was saved as off, so the first Back finishes the activity at once.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensSettingsAndBackShowsTheNewLanguage() {
        MainActivity activity = start();
        tap(activity, "Timers");
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) shown(activity);
        assertEquals("Settings", title(activity));
        ((ListPreference) settings.findPreference("prefLanguage")).setValue("de");
        back(activity);
        assertEquals("Zeitglieder", title(activity));
        assertEquals(List.of("RC-Zeitkonstante", "NE555 astabil"), rows(activity));
    }

    @Test
    public void itemOfAMissingGroupEndsTheLoad() {
        // a content database with an item whose group is missing, between two good items
        DbManager.languageCode = "xx";
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The database is created as exx.db, matching the xx language code set above, so
        // loadContent reads these hand-made tables.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("exx.db"), null);
        db.execSQL("CREATE TABLE g (i INTEGER PRIMARY KEY, t TEXT)");
        db.execSQL("CREATE TABLE i (p INTEGER, i INTEGER, g INTEGER, n TEXT, t TEXT, c TEXT)");
        // One group with id 101 exists; Power is given group 999, which has no row, and sits
        // between two items of group 101.
        db.insert("g", null, row("i", 101, "t", "Basics"));
        db.insert("i", null, item(101, "OmnLaw"));
        db.insert("i", null, item(999, "Power"));
        db.insert("i", null, item(101, "SeriesR"));
        // The file carries DbManager.dbVersion as its SQLite user version.
        db.setVersion(DbManager.dbVersion);
        db.close();

        // Loading is expected to stop at the item with the missing group, so SeriesR after it is
        // never read. The result is one group, only OmnLaw indexed, and one entry in the group's
        // circuits.
        DbManager.loadContent(context);
        assertEquals(1, DbManager.groups.size());
        assertNotNull(DbManager.itemsByName.get("OmnLaw"));
        assertEquals(1, DbManager.itemsByName.size());
        assertEquals(1, DbManager.groups.get(0).circuits.size());
    }

    /**
     * p and i are 0 for every item; n and t both get the name, and c wraps the name in a
     * paragraph.
     */
    static ContentValues item(int group, String name) {
        ContentValues values = row("p", 0, "i", 0);
        values.put("g", group);
        values.put("n", name);
        values.put("t", name);
        values.put("c", "<p>" + name + "</p>");
        return values;
    }

    /**
     * Both values go in as strings through String.valueOf; SQLite's type affinity turns a number
     * like 101 back into an integer in an INTEGER column.
     */
    static ContentValues row(String k1, Object v1, String k2, Object v2) {
        ContentValues values = new ContentValues();
        values.put(k1, String.valueOf(v1));
        values.put(k2, String.valueOf(v2));
        return values;
    }
}
