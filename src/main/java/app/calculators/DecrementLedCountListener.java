/*
 * Lowers the fragment's LED count by one per click and redraws it; nothing here checks the lower
 * bound, so the fragment disabling this button at the minimum keeps it valid.
 */
package app.calculators;

import android.view.View;

public final class DecrementLedCountListener implements View.OnClickListener {
    public final LedCountFragment fragment;

    public DecrementLedCountListener(LedCountFragment ledCountFragment) {
        this.fragment = ledCountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LedCountFragment ledCountFragment = this.fragment;
        ledCountFragment.ledCount--;
        ledCountFragment.updateDisplay();
    }
}
