/*
 * Passes range tab selections from ElementFragment to its calculator. The selected tab's position
 * becomes the range through setRange, and then the fragment rebuilds its band grid. Unselecting
 * and reselecting a tab change nothing.
 */
package app.element.ui;

import com.google.android.material.tabs.TabLayout;

import app.capacitor.BandCalculator;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    /**
     * The fragment whose element and grid change when a tab is selected.
     */
    public final ElementFragment fragment;

    public TabSelectListener(ElementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ElementFragment fragment = this.fragment;
        BandCalculator element = fragment.element;
        if (element != null) {
            // The tab's position, set as tabs are added, serves directly as the range index.
            element.setRange(tab.getPosition());
            // The whole grid is rebuilt for the new range, and buildCells ends with updateHeader,
            // so the value follows as well.
            fragment.buildCells();
            return;
        }
        // A selection that arrives before the fragment has an element throws
        // UninitializedPropertyAccessException naming element.
        Intrinsics.throwUninitializedPropertyAccessException("element");
        throw null;
    }
}
