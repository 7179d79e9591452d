package app.element.ui;

import android.view.View;

import com.algosoftware.calculators.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that forwards to the owning fragment's selectRow with e48Row. It keeps no state of
 * its own.
 */
public final class Row48ClickListener implements View.OnClickListener {
    public final ResistorNominalsFragment owner;

    public Row48ClickListener(ResistorNominalsFragment resistorNominalsFragment) {
        this.owner = resistorNominalsFragment;
    }

    @Override
    public final void onClick(View view) {
        ResistorNominalsFragment resistorNominalsFragment = this.owner;
        int i = ResistorNominalsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(resistorNominalsFragment, "this$0");
        resistorNominalsFragment.updateSeriesDisplay(R.id.e48Row);
    }
}
