package app.element.ui;

import android.view.View;

import com.algosoftware.calculators.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that asks the owning fragment to select the e12Row row. The sibling listeners
 * differ only in the row id.
 */
public final class Row12ClickListener implements View.OnClickListener {
    public final ResistorNominalsFragment owner;

    public Row12ClickListener(ResistorNominalsFragment resistorNominalsFragment) {
        this.owner = resistorNominalsFragment;
    }

    @Override
    public final void onClick(View view) {
        ResistorNominalsFragment resistorNominalsFragment = this.owner;
        int i = ResistorNominalsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(resistorNominalsFragment, "this$0");
        resistorNominalsFragment.updateSeriesDisplay(R.id.e12Row);
    }
}
