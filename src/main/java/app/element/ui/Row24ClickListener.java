package app.element.ui;

import android.view.View;

import com.algosoftware.calculators.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that selects the e24Row row in the owning fragment. Each of the other rows has its
 * own listener.
 */
public final class Row24ClickListener implements View.OnClickListener {
    public final ResistorNominalsFragment owner;

    public Row24ClickListener(ResistorNominalsFragment resistorNominalsFragment) {
        this.owner = resistorNominalsFragment;
    }

    @Override
    public final void onClick(View view) {
        ResistorNominalsFragment resistorNominalsFragment = this.owner;
        int i = ResistorNominalsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(resistorNominalsFragment, "this$0");
        resistorNominalsFragment.updateSeriesDisplay(R.id.e24Row);
    }
}
