package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.algosoftware.calculators.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.DbManager;
import app.ui2.ExitConfirmDialogFragment;
import model.Group;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private AppCompatActivity activity;

    private AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        return activity;
    }

    private SettingsFragment settings() {
        SettingsFragment fragment = new SettingsFragment();
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @After
    public void reset() {
        DbManager.languageCode = "en";
        DbManager.showHints = true;
        DbManager.showIcons = true;
    }

    @Test
    public void languageSwitchReloadsContentAndRelabels() {
        SettingsFragment fragment = settings();
        ListPreference language = fragment.findPreference(activity.getString(R.string.prefLanguage));
        assertEquals("Language", language.getTitle().toString());
        assertEquals("English", language.getSummary().toString());
        DbManager.groups.add(new Group(0, 0, "stale"));

        language.setValue("de");

        assertEquals("de", DbManager.languageCode);
        assertFalse(DbManager.groups.stream().anyMatch(g -> "stale".equals(g.name)));
        assertEquals("Sprache", language.getTitle().toString());
        assertEquals("Sprache ändern", language.getDialogTitle().toString());
        assertEquals("Deutsch", language.getSummary().toString());
        ListPreference theme = fragment.findPreference(activity.getString(R.string.prefTheme));
        assertEquals("Hell", theme.getEntries()[1].toString());
        SwitchPreferenceCompat keep = fragment.findPreference(activity.getString(R.string.prefKeepScreen));
        assertEquals("Bildschirm anlassen", keep.getTitle().toString());
    }

    @Test
    public void themeSwitchSetsNightMode() {
        SettingsFragment fragment = settings();
        ListPreference theme = fragment.findPreference(activity.getString(R.string.prefTheme));
        theme.setValue("dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        theme.setValue("system");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void switchesSetTheFlagsAndPausedFragmentStopsListening() {
        SettingsFragment fragment = settings();
        SwitchPreferenceCompat confirm = fragment.findPreference(activity.getString(R.string.prefConfirmExit));
        SwitchPreferenceCompat keep = fragment.findPreference(activity.getString(R.string.prefKeepScreen));
        assertTrue(confirm.isChecked());
        confirm.setChecked(false);
        keep.setChecked(false);
        assertFalse(DbManager.showHints);
        assertFalse(DbManager.showIcons);

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        confirm.setChecked(true);
        assertFalse(DbManager.showHints);
    }

    private AlertDialog showExitDialog(boolean[] confirmed) {
        ExitConfirmDialogFragment dialog = new ExitConfirmDialogFragment();
        dialog.confirmListener = () -> confirmed[0] = true;
        dialog.show(host().getSupportFragmentManager(), "exit");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        return alert;
    }

    @Test
    public void exitDialogOkConfirmsWithRedButtons() {
        boolean[] confirmed = {false};
        AlertDialog alert = showExitDialog(confirmed);
        Button ok = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFFFF0000, ok.getCurrentTextColor());
        assertEquals(0xFFFF0000, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        assertFalse(alert.isShowing());
    }

    @Test
    public void exitDialogCancelOnlyCloses() {
        boolean[] confirmed = {false};
        AlertDialog alert = showExitDialog(confirmed);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirmed[0]);
        assertFalse(alert.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("exit"));
    }
}
