/*
 * Robolectric tests of the settings screen reached through MainActivity's menu. Each test starts
 * the activity, opens settings and changes a preference through the preference API. It then checks
 * the effects on DbManager's static fields, the window flags, titles, labels and the exit dialog.
 * Starting, Back presses and reading the shown fragment, rows and title come from
 * StartMainActivityTest's helpers. DbManager's settings and the default night mode are static and
 * outlive a test, so reset() restores them after each one.
 */
package com.algosoftware.calculators.ui.activities;

import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.back;
import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.rows;
import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.shown;
import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.start;
import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.algosoftware.calculators.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DbManager;
import app.ui.GroupsFragment;
import app.ui.SettingsFragment;
import app.ui2.ExitConfirmDialogFragment;

/** Settings opened from MainActivity's menu, and what each one changes there. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMainActivityTest {

    /**
     * Puts back English, exit confirmation on, keep-screen-on on and system night mode; without
     * this, a test that switches language or turns a switch off would leave later tests starting
     * from changed values.
     */
    @After
    public void reset() {
        DbManager.languageCode = "en";
        DbManager.confirmExit = true;
        DbManager.keepScreenOn = true;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Clicks the menu item through the activity's shadow and idles so any work the click posted
     * has run. It then casts whatever fills the container, throwing ClassCastException if settings
     * did not open.
     */
    static SettingsFragment openSettings(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) shown(activity);
    }

    static boolean keepsScreenOn(MainActivity activity) {
        // FLAG_KEEP_SCREEN_ON is a single bit of the window's current flags, so a nonzero AND
        // means it is set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void languageSwitchReloadsContentAndRelabels() {
        MainActivity activity = start();
        SettingsFragment settings = openSettings(activity);
        ListPreference language = settings.findPreference(activity.getString(R.string.prefLanguage));
        assertEquals("Language", language.getTitle().toString());
        assertEquals("English", language.getSummary().toString());

        // The value is set on the preference rather than picked in its dialog; the assertions
        // right after it show that the effects happen without idling the looper.
        language.setValue("de");

        assertEquals("de", DbManager.languageCode);
        // The groups are reloaded for the new language; their first entry, Basics in English, is
        // now Grundlagen.
        assertEquals("Grundlagen", DbManager.groups.get(0).name);
        assertEquals("Einstellungen", title(activity));
        assertEquals("Sprache", language.getTitle().toString());
        assertEquals("Sprache ändern", language.getDialogTitle().toString());
        assertEquals("Deutsch", language.getSummary().toString());
        ListPreference theme = settings.findPreference(activity.getString(R.string.prefTheme));
        // Entry 1 is the one for the value "light", as the summary check after setValue("light")
        // below confirms.
        assertEquals("Hell", theme.getEntries()[1].toString());
        // picking another theme relabels its row in the app's language too
        theme.setValue("light");
        assertEquals("Design", theme.getTitle().toString());
        assertEquals("Hell", theme.getSummary().toString());
        assertEquals("Design ändern", theme.getDialogTitle().toString());
        SwitchPreferenceCompat keep = settings.findPreference(activity.getString(R.string.prefKeepScreen));
        assertEquals("Bildschirm anlassen", keep.getTitle().toString());

        // Back from settings lands on the groups list, whose action bar title and rows are now
        // German as well.
        back(activity);
        assertTrue(shown(activity) instanceof GroupsFragment);
        assertEquals("Elektronik-Rechner", title(activity));
        assertEquals("Grundlagen", rows(activity).get(0));

        // the exit dialog speaks the app's language as well
        back(activity);
        // The dialog fragment is looked up by its tag ExitConfirm; if Back exited without showing
        // it, the lookup or requireDialog fails the test here.
        AlertDialog alert = (AlertDialog) ((ExitConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitConfirm")).requireDialog();
        assertEquals("App schließen?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Abbrechen", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void themeSwitchSetsNightMode() {
        MainActivity activity = start();
        ListPreference theme = openSettings(activity).findPreference(activity.getString(R.string.prefTheme));
        // the running activity is recreated in the new mode (posted; not run here, as the activities
        // other tests left in this sandbox would be recreated too)
        theme.setValue("dark");
        // Only the global default mode is checked: "dark" must map to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void switchedOffExitAndScreenTakeEffectAndLeftSettingsStopListening() {
        MainActivity activity = start();
        assertTrue(keepsScreenOn(activity));
        SettingsFragment settings = openSettings(activity);
        SwitchPreferenceCompat confirm = settings.findPreference(activity.getString(R.string.prefConfirmExit));
        SwitchPreferenceCompat keep = settings.findPreference(activity.getString(R.string.prefKeepScreen));
        assertTrue(confirm.isChecked());
        // performClick toggles each switch as a tap would. The assertions show that both take
        // effect while settings is still showing: the two DbManager fields drop to false and the
        // window flag is cleared.
        confirm.performClick();
        keep.performClick();
        assertFalse(DbManager.confirmExit);
        assertFalse(DbManager.keepScreenOn);
        assertFalse(keepsScreenOn(activity));

        back(activity);
        // After settings has closed, writing true straight into the shared preferences must no
        // longer reach DbManager.confirmExit.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.prefConfirmExit), true).commit();
        assertFalse(DbManager.confirmExit);
        // With confirmation still off in DbManager, Back on the groups list finishes the activity
        // at once, with no dialog.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogButtonsAreRedAndCancelKeepsTheActivity() {
        MainActivity activity = start();
        back(activity);
        ExitConfirmDialogFragment dialog = (ExitConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitConfirm");
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        assertEquals("Close the app?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // 0xFFFF0000 is opaque red in ARGB; both the OK and Cancel buttons must use it.
        assertEquals(0xFFFF0000, alert.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(0xFFFF0000, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());

        // Cancel dismisses the dialog. After idling, the dialog is gone, its fragment is removed
        // from the manager, and the activity is still running on the groups list.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExitConfirm"));
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity) instanceof GroupsFragment);
    }
}
