package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.b_2;
import androidx.preference.e_2;

import com.algosoftware.calculators.R;

import app.data.DbManager;

import j6.d_2;

import model.Group;

import java.util.ArrayList;

public final class SettingsFragment extends b_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Mirror of H(): removes this listener from the preferences it was registered with. Nothing
     * happens when the manager or its preferences are null.
     */
    @Override
    public final void G() {
        K = true;
        SharedPreferences sharedPreferences;
        e_2 manager = b0_3.h.j;
        if (manager != null) {
            sharedPreferences = manager.d();
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void H() {
        K = true;
        SharedPreferences sharedPreferences;
        e_2 manager = b0_3.h.j;
        if (manager != null) {
            sharedPreferences = manager.d();
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
        // Labels are rebuilt on every H() call, so they follow the current DbManager.languageCode.
        Context localizedContext = getLocalizedContext();
        addPreferences(localizedContext);
    }

    @Override
    public final void c0() {
        e_2 manager = this.b0_3;
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        PreferenceScreen preferenceScreen = manager.e(W(), this.b0_3.h);
        boolean changed = false;
        PreferenceGroup previousScreen = manager.h;
        // Only a different screen instance counts as a change; the same instance leaves the flags
        // and the message queue untouched.
        if (preferenceScreen != previousScreen) {
            if (previousScreen != null) {
                previousScreen.p();
            }
            manager.h = preferenceScreen;
            changed = true;
        }
        if (changed) {
            d0 = true;
            // The hasMessages check keeps at most one pending message 1 in the handler queue.
            if (e0 && !g0.hasMessages(1)) {
                g0.obtainMessage(1).sendToTarget();
            }
        }
        Context context = W();
        String sharedPreferencesName = e_2.a(context);
        // Defaults are written once per install. The "_has_set_default_values" flag lives in its
        // own private file, and after it is true defaults are never written again, even for
        // preferences added later.
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences("_has_set_default_values", 0);
        if (!defaultSharedPreferences.getBoolean("_has_set_default_values", false)) {
            e_2 defaultsManager = new e_2(context);
            defaultsManager.f = sharedPreferencesName;
            defaultsManager.g = 0;
            defaultsManager.c = null;
            defaultsManager.e(context, null);
            defaultSharedPreferences.edit().putBoolean("_has_set_default_values", true).apply();
        }
    }

    public final Context getLocalizedContext() {
        ArrayList<Group> groups = DbManager.groups;
        // Compares the system locale's language, not the app's current one, with
        // DbManager.languageCode. The context is wrapped only when they differ.
        boolean equals = Resources.getSystem().getConfiguration().locale.getLanguage().equals(DbManager.languageCode);
        Context localizedContext = W();
        if (!equals) {
            localizedContext = b0.b_2.c(localizedContext, DbManager.languageCode);
        }
        return localizedContext;
    }

    public final void addPreferences(Context localizedContext) {
        setupListPreference(localizedContext, R.string.prefLanguage, R.string.language, R.array.languageNames, R.string.changeLanguage);
        setupListPreference(localizedContext, R.string.prefTheme, R.string.theme, R.array.themeNames, R.string.changeTheme);
        setupSwitchPreference(localizedContext, R.string.prefConfirmExit, R.string.confirmExit, R.string.confirmationExitSub);
        setupSwitchPreference(localizedContext, R.string.prefKeepScreen, R.string.keepScreenOn, R.string.keepScreenOnSub);
        // Keys are read through W() rather than the localized context, so the lookup key does not
        // depend on the chosen language.
        PreferenceCategory preferenceCategory = (PreferenceCategory) e(W().getString(R.string.prefCategory));
        if (preferenceCategory != null) {
            preferenceCategory.y(localizedContext.getResources().getString(R.string.appSettings));
        }
    }

    /**
     * Each step checks for null separately; a preference missing from the screen is skipped
     * without error.
     */
    public final void setupListPreference(Context localizedContext, int key, int title, int array, int summary) {
        ListPreference preference;
        preference = (ListPreference) e(W().getString(key));
        if (preference != null) {
            preference.y(localizedContext.getResources().getString(title));
        }
        if (preference != null) {
            preference.D((CharSequence[]) localizedContext.getResources().getStringArray(array));
        }
        if (preference != null) {
            preference.U = localizedContext.getResources().getString(summary);
        }
        if (preference != null) {
            preference.x(preference.C());
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        d_2.e(sharedPreferences, "sharedPreferences");
        d_2.e(key, "key");
        if (d_2.a(key, W().getString(R.string.prefLanguage))) {
            // A missing language value falls back to "en".
            String language = sharedPreferences.getString(key, "en");
            DbManager.languageCode = language != null ? language : "en";
            Context context = getLocalizedContext();
            // Content is reloaded in the new language before the preference labels are rebuilt
            // with the same context.
            DbManager.loadContent(context);
            addPreferences(context);
        } else if (d_2.a(key, W().getString(R.string.prefTheme))) {
            String setting = sharedPreferences.getString(key, "");
            DbManager.setNightMode(setting != null ? setting : "");
            // Unlike the language branch, the labels here come from W() rather than
            // getLocalizedContext().
            setupListPreference(W(), R.string.prefTheme, R.string.theme, R.array.themeNames, R.string.changeTheme);
        } else if (d_2.a(key, W().getString(R.string.prefConfirmExit))) {
            // The confirm-exit switch is stored in DbManager.showHints; an absent value reads as
            // false.
            DbManager.showHints = sharedPreferences.getBoolean(key, false);
        } else if (d_2.a(key, W().getString(R.string.prefKeepScreen))) {
            // The keep-screen switch is stored in DbManager.showIcons; an absent value reads as
            // false.
            DbManager.showIcons = sharedPreferences.getBoolean(key, false);
        }
    }

    public final void setupSwitchPreference(Context localizedContext, int key, int title, int summary) {
        SwitchPreferenceCompat preference;
        preference = (SwitchPreferenceCompat) e(W().getString(key));
        if (preference != null) {
            preference.y(localizedContext.getResources().getString(title));
        }
        if (preference != null) {
            preference.x(localizedContext.getResources().getString(summary));
        }
    }
}
