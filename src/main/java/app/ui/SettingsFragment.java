/*
 * Builds the settings screen from R.xml.preferences and keeps its labels and the shared DbManager
 * state in step with the preferences. onResume registers this fragment as the shared-preferences
 * listener and rebuilds the labels through a context chosen for DbManager.languageCode. onPause
 * unregisters the listener, so changes are handled only between those two calls. Each change is
 * matched by key: language reloads DbManager content and the labels, theme sets night mode, and
 * the two switches copy their values into DbManager flags. Keys are read through the plain
 * context, while visible text comes from the localized one.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.algosoftware.calculators.R;
import com.algosoftware.calculators.ui.activities.MainActivity;

import app.data.DbManager;
import app.util.ContextResources;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Mirror of onResume(): removes this listener from the preferences it was registered with. Nothing
     * happens when the manager or its preferences are null.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences;
        PreferenceManager manager = getPreferenceScreen().getPreferenceManager();
        if (manager != null) {
            sharedPreferences = manager.getSharedPreferences();
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences;
        // Same null-tolerant lookup as onPause, so registration and removal target the same
        // preferences object.
        PreferenceManager manager = getPreferenceScreen().getPreferenceManager();
        if (manager != null) {
            sharedPreferences = manager.getSharedPreferences();
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
        // Labels are rebuilt on every onResume() call, so they follow the current DbManager.languageCode.
        Context localizedContext = getLocalizedContext();
        addPreferences(localizedContext);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // setDefaultValues with readAgain false writes the XML defaults only if defaults have not
        // been applied before, so stored user choices are not overwritten.
        addPreferencesFromResource(R.xml.preferences);
        Context context = requireContext();
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
    }

    public final Context getLocalizedContext() {
        // Compares the device's system locale language, not the app's current one, with
        // DbManager.languageCode. For example, system "en" with code "en" returns requireContext()
        // unchanged, while system "en" with code "de" returns the ContextResources result.
        boolean sameLanguage = Resources.getSystem().getConfiguration().locale.getLanguage().equals(DbManager.languageCode);
        Context localizedContext = requireContext();
        if (!sameLanguage) {
            localizedContext = ContextResources.localizedContext(localizedContext, DbManager.languageCode);
        }
        return localizedContext;
    }

    public final void addPreferences(Context localizedContext) {
        // Two list preferences and two switches get their labels, then the category title is set.
        setupListPreference(localizedContext, R.string.prefLanguage, R.string.language, R.array.languageNames, R.string.changeLanguage);
        setupListPreference(localizedContext, R.string.prefTheme, R.string.theme, R.array.themeNames, R.string.changeTheme);
        setupSwitchPreference(localizedContext, R.string.prefConfirmExit, R.string.confirmExit, R.string.confirmationExitSub);
        setupSwitchPreference(localizedContext, R.string.prefKeepScreen, R.string.keepScreenOn, R.string.keepScreenOnSub);
        // Keys are read through requireContext() rather than the localized context, so the lookup key does not
        // depend on the chosen language.
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference(requireContext().getString(R.string.prefCategory));
        if (preferenceCategory != null) {
            preferenceCategory.setTitle(localizedContext.getResources().getString(R.string.appSettings));
        }
    }

    /**
     * Every step is skipped when no preference matches the key.
     */
    public final void setupListPreference(Context localizedContext, int key, int title, int array, int dialogTitle) {
        ListPreference preference;
        preference = (ListPreference) findPreference(requireContext().getString(key));
        if (preference != null) {
            preference.setTitle(localizedContext.getResources().getString(title));
        }
        if (preference != null) {
            preference.setEntries(localizedContext.getResources().getStringArray(array));
        }
        if (preference != null) {
            preference.setDialogTitle(localizedContext.getResources().getString(dialogTitle));
        }
        if (preference != null) {
            // Set after setEntries because getEntry() picks the entry that matches the stored
            // value from the entries just set, so the summary shows the current choice in the
            // chosen language.
            preference.setSummary(preference.getEntry());
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(key, requireContext().getString(R.string.prefLanguage))) {
            // A missing value reads as "en", and a stored null is also turned into "en" on the
            // next line.
            String language = sharedPreferences.getString(key, "en");
            DbManager.languageCode = language != null ? language : "en";
            // languageCode is assigned before this call because getLocalizedContext() reads it to
            // pick the context.
            Context context = getLocalizedContext();
            // Content is reloaded and the labels are rebuilt with the context made for the new
            // code.
            DbManager.loadContent(context);
            addPreferences(context);
            MainActivity activity = (MainActivity) requireActivity();
            // The action bar title is refreshed after the language change, since the screen stays
            // open.
            activity.getSupportActionBar().setTitle(activity.titleOf("Settings"));
        } else if (Intrinsics.areEqual(key, requireContext().getString(R.string.prefTheme))) {
            String theme = sharedPreferences.getString(key, "");
            // A missing or null theme value becomes the empty string before night mode is set.
            DbManager.setNightMode(theme != null ? theme : "");
            // As in the language branch, the labels come from getLocalizedContext(), so they keep
            // the app's language.
            setupListPreference(getLocalizedContext(), R.string.prefTheme, R.string.theme, R.array.themeNames, R.string.changeTheme);
        } else if (Intrinsics.areEqual(key, requireContext().getString(R.string.prefConfirmExit))) {
            // The confirm-exit switch is stored in DbManager.confirmExit; an absent value reads as
            // false.
            DbManager.confirmExit = sharedPreferences.getBoolean(key, false);
        } else if (Intrinsics.areEqual(key, requireContext().getString(R.string.prefKeepScreen))) {
            // The keep-screen switch is stored in DbManager.keepScreenOn; an absent value reads as
            // false.
            DbManager.keepScreenOn = sharedPreferences.getBoolean(key, false);
            ((MainActivity) requireActivity()).keepScreenOn();
        }
    }

    /**
     * Changes only the title and summary text; the switch's checked state stays as stored, and
     * nothing happens when the key finds no preference.
     */
    public final void setupSwitchPreference(Context localizedContext, int key, int title, int summary) {
        SwitchPreferenceCompat preference;
        preference = (SwitchPreferenceCompat) findPreference(requireContext().getString(key));
        if (preference != null) {
            preference.setTitle(localizedContext.getResources().getString(title));
        }
        if (preference != null) {
            preference.setSummary(localizedContext.getResources().getString(summary));
        }
    }
}
