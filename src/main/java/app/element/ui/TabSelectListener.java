package app.element.ui;

import com.google.android.material.tabs.TabLayout;

import app.capacitor.BandCalculator;
import util.Checks;

/**
 * Points the fragment's element at the given tab's range and rebuilds the cell table. The other
 * two callbacks do nothing beyond a null check.
 */
public final class TabSelectListener implements TabLayout.d_2 {
    public final ElementFragment fragment;

    public TabSelectListener(ElementFragment elementFragment) {
        this.fragment = elementFragment;
    }

    @Override
    public final void a(TabLayout.f_2 tab) {
        Checks.checkParameterNotNull(tab, "tab");
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        Checks.checkParameterNotNull(tab, "tab");
        ElementFragment elementFragment = this.fragment;
        BandCalculator bandCalculator = elementFragment.element;
        if (bandCalculator != null) {
            // tab.d is the tab's index, set as tabs are added, and serves directly as the range
            // index.
            bandCalculator.setRange(tab.d);
            elementFragment.buildCells();
            return;
        }
        Checks.throwUninitialized("element");
        throw null;
    }
}
