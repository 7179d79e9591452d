/*
 * Raises the fragment's LED count by one per click and redraws it; nothing here checks the upper
 * bound, so the fragment disabling this button at the maximum keeps it valid.
 */
package app.calculators;

import android.view.View;

public final class IncrementLedCountListener implements View.OnClickListener {
    public final LedCountFragment fragment;

    public IncrementLedCountListener(LedCountFragment ledCountFragment) {
        this.fragment = ledCountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LedCountFragment ledCountFragment = this.fragment;
        ledCountFragment.ledCount++;
        ledCountFragment.updateDisplay();
    }
}
