/*
 * Plus-button handler for the series fragment: each click adds one LED and redraws, and the
 * fragment disables the button at the maximum since no bound is checked here.
 */
package app.calculators;

import android.view.View;

public final class IncrementSeriesCountListener implements View.OnClickListener {
    public final LedSeriesFragment fragment;

    public IncrementSeriesCountListener(LedSeriesFragment ledSeriesFragment) {
        this.fragment = ledSeriesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LedSeriesFragment ledSeriesFragment = this.fragment;
        ledSeriesFragment.ledCount++;
        ledSeriesFragment.updateDisplay();
    }
}
