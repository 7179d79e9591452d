/*
 * Runs the app's single-container navigation. onCreate copies saved settings into DbManager's
 * static fields and loads the content. It then either restores the saved back stack or starts at
 * the groups screen. open pushes a tag and back pops one; both then call showScreen, which
 * refreshes the keep-screen-on flag, the options menu and the action bar, and replaces the
 * container's fragment with a new one from screenFor. The stack's head is the tag of the shown
 * screen, and titleOf turns any tag into a title in the app's language.
 */
package com.algosoftware.calculators.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.algosoftware.calculators.R;

import java.util.ArrayDeque;
import java.util.ArrayList;

import app.calc.fragments.AsymmetricPadFragment;
import app.calc.fragments.BridgedTPadFragment;
import app.calc.fragments.CapacitiveReactanceFragment;
import app.calc.fragments.DecibelMilliwattFragment;
import app.calc.fragments.GainConverterFragment;
import app.calc.fragments.InductiveReactanceFragment;
import app.calc.fragments.PiPadFragment;
import app.calc.fragments.SymmetricPiTPadFragment;
import app.calculators.LedBasicFragment;
import app.calculators.LedCountFragment;
import app.calculators.LedSeriesFragment;
import app.circuit.CircuitFragment;
import app.circuit2.AdjustableRegulatorFragment;
import app.circuit2.BatteryRuntimeFragment;
import app.circuit2.CapacitorFragment;
import app.circuit2.InductorCurrentFragment;
import app.circuit2.LoadCurrentFragment;
import app.circuit2.OutputCurrentFragment;
import app.circuit2.PowerFragment;
import app.circuit2.ResistorFragment;
import app.circuit2.VoltageDividerFragment;
import app.data.DbManager;
import app.element.ui.ElementFragment;
import app.element.ui.ResistorNominalsFragment;
import app.filter.RcFilterFragment;
import app.filter.RlFilterFragment;
import app.filter.SingleRcFragment;
import app.ui.GroupsFragment;
import app.ui.SettingsFragment;
import app.ui2.ExitConfirmDialogFragment;
import app.ui2.WebContentFragment;
import app.util.ContextResources;
import circuit.ModeCalculator;
import circuit.ParallelCapacitorCalculator;
import circuit.ParallelInductorCalculator;
import circuit.ParallelResistorCalculator;
import circuit.SeriesCapacitorCalculator;
import circuit.SeriesInductorCalculator;
import circuit.SeriesResistorCalculator;
import databinding.MainBinding;
import items.ItemsFragment;
import model.CircuitInfo;
import model.Group;

/**
 * The launcher: loads the content and shows the groups, a group's items, an item's screen, one at a
 * time in the container. backStack holds the tags of the screens walked through: "Groups", "Items",
 * "Settings" or an item's name; Back pops it and shows the screen below.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate. showScreen needs its fragmentContainer, so no navigation may run
     * before that.
     */
    public MainBinding binding;
    /**
     * Used as a stack: push and peek work at the head, so the head is the shown screen and the
     * tail is "Groups". It is saved head first, and addAll on restore appends in that order, so
     * the order survives recreation.
     */
    public final ArrayDeque<String> backStack = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the settings chosen before (SettingsFragment stores them), with their defaults
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each key falls back to DbManager's current value, so an unset preference keeps the
        // default already held there.
        DbManager.languageCode = preferences.getString(getString(R.string.prefLanguage), DbManager.languageCode);
        DbManager.confirmExit = preferences.getBoolean(getString(R.string.prefConfirmExit), DbManager.confirmExit);
        DbManager.keepScreenOn = preferences.getBoolean(getString(R.string.prefKeepScreen), DbManager.keepScreenOn);
        DbManager.setNightMode(preferences.getString(getString(R.string.prefTheme), ""));
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Loaded before any screen or title is produced, since showScreen and titleOf read
        // DbManager.groups, selectedGroup and itemsByName.
        DbManager.loadContent(this);
        // System Back and the action bar's Up arrow both end in back(), so they share one path.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
        // Only a recreated activity has the saved list; a fresh launch starts a new stack at
        // "Groups".
        ArrayList<String> shown = savedInstanceState != null ? savedInstanceState.getStringArrayList("backStack") : null;
        if (shown != null) {
            // recreated (another theme): the fragment manager has brought the shown screen back
            backStack.addAll(shown);
            // the exit dialog, if it was showing, is brought back too: OK still leaves the app
            if (getSupportFragmentManager().findFragmentByTag("ExitConfirm") instanceof ExitConfirmDialogFragment dialog) {
                // confirmListener is a plain field, so the dialog instance the fragment manager
                // rebuilds comes back without it and must have it set again.
                dialog.confirmListener = this::finish;
            }
            // Restoring skips showScreen, so the screen flag and the action bar are set here by
            // hand; Up shows only when more than one screen is stacked.
            keepScreenOn();
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(backStack.size() > 1);
                actionBar.setTitle(titleOf(backStack.peek()));
            }
        } else {
            // The first tag is pushed before showScreen so the stack and the shown screen agree;
            // 0, 0 means no animation.
            backStack.push("Groups");
            showScreen("Groups", 0, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because a Bundle stores string lists only as ArrayList.
        outState.putStringArrayList("backStack", new ArrayList<>(backStack));
    }

    /** Before another screen is shown: hides the keyboard of the screen being left. */
    public void prepareForNavigation() {
        View focus = getCurrentFocus();
        // With nothing focused there is no keyboard to hide, and the call would need a window
        // token.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    /** Goes forward to the screen of tag. */
    public void open(String tag) {
        prepareForNavigation();
        backStack.push(tag);
        // Forward: the new screen enters from the right and the old one leaves to the left; back()
        // uses the mirror pair.
        showScreen(tag, R.anim.right_in, R.anim.left_out);
    }

    /** Back: the screen below on the stack; on the groups list, leaves the app (after asking, if confirm exit is on). */
    public void back() {
        // With only "Groups" left the stack is never popped, so it never empties and the peek
        // passed to showScreen is never null.
        if (backStack.size() > 1) {
            prepareForNavigation();
            backStack.pop();
            showScreen(backStack.peek(), R.anim.left_in, R.anim.right_out);
        } else if (DbManager.confirmExit) {
            ExitConfirmDialogFragment dialog = new ExitConfirmDialogFragment();
            dialog.confirmListener = this::finish;
            // The tag "ExitConfirm" is what onCreate searches for after recreation to reattach the
            // listener.
            dialog.show(getSupportFragmentManager(), "ExitConfirm");
        } else {
            finish();
        }
    }

    /** The screen stays on while DbManager.keepScreenOn holds (the keep-screen-on setting). */
    public void keepScreenOn() {
        // Runs on every screen change, so a changed setting takes effect at the next navigation.
        if (DbManager.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Shows the screen of tag with its title. */
    public void showScreen(String tag, int enter, int exit) {
        keepScreenOn();
        // Makes onCreateOptionsMenu run again, which resets the settings item's title in the
        // current language.
        invalidateOptionsMenu();
        // after a reload (another language) the selected group is the reloaded one with its id
        for (Group group : DbManager.groups) {
            if (DbManager.selectedGroup != null && group.id == DbManager.selectedGroup.id) DbManager.selectedGroup = group;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up shows on every screen but the groups list.
            actionBar.setDisplayHomeAsUpEnabled(!"Groups".equals(tag));
            actionBar.setTitle(titleOf(tag));
        }
        // The transaction is not added to the fragment back stack, since backStack drives Back, so
        // the pop animations are left at 0. The tag names the fragment inside the fragment
        // manager.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, 0, 0)
                .replace(binding.fragmentContainer.getId(), screenFor(tag), tag)
                .commit();
    }

    public String titleOf(String tag) {
        // Uses a context set to the app's language so titles follow the in-app setting, not the
        // device locale.
        Context context = ContextResources.localizedContext(this, DbManager.languageCode);
        String title = null;
        if ("Items".equals(tag)) {
            if (DbManager.selectedGroup != null) {
                title = DbManager.selectedGroup.title();
            }
        } else if ("Settings".equals(tag)) {
            title = context.getString(R.string.menuSettings);
        } else {
            CircuitInfo item = DbManager.itemsByName.get(tag);
            if (item != null) title = item.title;
        }
        // Any tag without a title, such as "Items" with no selected group or a name missing from
        // itemsByName, falls back to the app name.
        return title != null ? title : context.getString(R.string.app_name);
    }

    /** A new screen for tag; an item's screen gets the item's name as "argItemId". */
    public Fragment screenFor(String tag) {
        if ("Groups".equals(tag)) return new GroupsFragment();
        if ("Items".equals(tag)) return new ItemsFragment();
        if ("Settings".equals(tag)) return new SettingsFragment();
        // Every screen except the three list screens gets its item's name under "argItemId".
        Bundle args = new Bundle();
        args.putString("argItemId", tag);
        Fragment screen = switch (tag) {
            case "OmnLaw" -> new ModeCalculator();
            case "Power" -> new PowerFragment();
            case "SeriesR" -> new SeriesResistorCalculator();
            case "ParallelR" -> new ParallelResistorCalculator();
            case "SeriesC" -> new SeriesCapacitorCalculator();
            case "ParallelC" -> new ParallelCapacitorCalculator();
            case "SeriesL" -> new SeriesInductorCalculator();
            case "ParallelL" -> new ParallelInductorCalculator();
            case "DividerR" -> new VoltageDividerFragment();
            case "ReactC" -> new CapacitiveReactanceFragment();
            case "ReactL" -> new InductiveReactanceFragment();
            case "LM317Voltage" -> new AdjustableRegulatorFragment();
            case "LM317Current" -> new ResistorFragment();
            case "ReferenceVoltageSource" -> new LoadCurrentFragment();
            case "TL431" -> new OutputCurrentFragment();
            case "CapacitivePower" -> new InductorCurrentFragment();
            case "BatteryLife" -> new BatteryRuntimeFragment();
            case "LedSingle" -> new LedBasicFragment();
            case "LedSeries" -> new LedSeriesFragment();
            case "LedParallel" -> new LedCountFragment();
            case "AttenuatorT" -> new AsymmetricPadFragment();
            case "AttenuatorP" -> new SymmetricPiTPadFragment();
            case "AttenuatorL" -> new PiPadFragment();
            case "AttenuatorBridge" -> new BridgedTPadFragment();
            case "Decibel" -> new GainConverterFragment();
            case "DBmWatt" -> new DecibelMilliwattFragment();
            // The low-pass and high-pass tags share one fragment class; the only difference it
            // receives is the tag in its arguments.
            case "FilterRCLowPass", "FilterRCHighPass" -> SingleRcFragment.SingleRcFactory.newInstance(args);
            case "FilterRLLowPass", "FilterRLHighPass" -> RlFilterFragment.RlFactory.newInstance(args);
            case "FilterRCBandPass" -> new RcFilterFragment();
            case "TimeConstant" -> new CapacitorFragment();
            case "NOT", "AND", "OR", "NAND", "NOR", "XOR", "XNOR" -> CircuitFragment.CircuitFragmentFactory.newInstance(args);
            case "ResColor", "ResSmd", "IndColor", "IndSmd", "CapCeramic", "CapFilm", "CapFilmColor", "CapTantalColor", "CapTantalSmd" -> new ElementFragment();
            case "ResistorNominal" -> new ResistorNominalsFragment();
            // an item with no calculator of its own: its description
            default -> WebContentFragment.Factory.newInstance(args);
        };
        // Runs for screens from the factories too, so each one ends up holding this bundle with
        // its item name.
        screen.setArguments(args);
        return screen;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The title is set in code so the menu follows the app language rather than the device's.
        menu.findItem(R.id.menuSettings).setTitle(titleOf("Settings"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's Up arrow acts like Back.
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        if (item.getItemId() == R.id.menuSettings) {
            // Skipped while Settings is on top, so the stack never holds "Settings" twice in a
            // row.
            if (!"Settings".equals(backStack.peek())) open("Settings");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
