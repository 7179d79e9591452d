package com.algosoftware.calculators.ui.activities;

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

import com.algosoftware.calculators.R;

import java.util.ArrayDeque;

import app.data.DbManager;
import app.ui.GroupsFragment;
import app.ui2.WebContentFragment;
import databinding.MainBinding;
import items.ItemsFragment;
import kotlin.text.StringsKt;
import model.CircuitInfo;

/**
 * The launcher: loads the content and shows the groups, a group's items, an item's screen, one at a
 * time in the container. backStack holds the tags of the screens walked through: "Groups", "Items",
 * "Settings" or an item's name; Back pops it and shows the screen below.
 */
public final class MainActivity extends AppCompatActivity {

    public MainBinding binding;
    public final ArrayDeque<String> backStack = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        DbManager.loadContent(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
        backStack.clear();
        backStack.push("Groups");
        showScreen("Groups", 0, 0);
    }

    /** Before another screen is shown: hides the keyboard of the screen being left. */
    public void prepareForNavigation() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    /** Goes forward to the screen of tag. */
    public void open(String tag) {
        prepareForNavigation();
        backStack.push(tag);
        showScreen(tag, R.anim.right_in, R.anim.left_out);
    }

    /** Back: the screen below on the stack; on the groups list, leaves the app. */
    public void back() {
        if (backStack.size() > 1) {
            prepareForNavigation();
            backStack.pop();
            showScreen(backStack.peek(), R.anim.left_in, R.anim.right_out);
        } else {
            finish();
        }
    }

    /** Shows the screen of tag with its title; the screen stays on while DbManager.showIcons holds. */
    public void showScreen(String tag, int enter, int exit) {
        if (DbManager.showIcons) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!"Groups".equals(tag));
            actionBar.setTitle(titleOf(tag));
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, 0, 0)
                .replace(binding.fragmentContainer.getId(), screenFor(tag), tag)
                .commit();
    }

    public String titleOf(String tag) {
        String title = null;
        if ("Items".equals(tag)) {
            if (DbManager.selectedGroup != null) {
                title = StringsKt.split(DbManager.selectedGroup.name, new String[]{";"}, false, 0).get(0);
            }
        } else if ("Settings".equals(tag)) {
            title = getString(R.string.menuSettings);
        } else {
            CircuitInfo item = DbManager.itemsByName.get(tag);
            if (item != null) title = item.title;
        }
        return title != null ? title : getString(R.string.app_name);
    }

    /** A new screen for tag; an item's screen gets the item's name as "argItemId". */
    public Fragment screenFor(String tag) {
        if ("Groups".equals(tag)) return new GroupsFragment();
        if ("Items".equals(tag)) return new ItemsFragment();
        Bundle args = new Bundle();
        args.putString("argItemId", tag);
        return WebContentFragment.Factory.newInstance(args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
