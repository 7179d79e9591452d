/*
 * Sends a click to the owning ResistorNominalsFragment's updateSeriesDisplay with the e192Row view
 * id, leaving the display change to that fragment.
 */
package app.element.ui;

import android.view.View;

import com.algosoftware.calculators.R;

import kotlin.jvm.internal.Intrinsics;

public final class Row192ClickListener implements View.OnClickListener {
    public final ResistorNominalsFragment owner;

    public Row192ClickListener(ResistorNominalsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ResistorNominalsFragment fragment = this.owner;
        // A null owner makes the click fail, not the construction.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateSeriesDisplay(R.id.e192Row);
    }
}
