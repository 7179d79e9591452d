/*
 * Dialog button handler that dismisses the ExitConfirmDialogFragment it was built with, ignoring
 * which dialog or button reported the click.
 */
package app.ui2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ExitConfirmDialogFragment owner;

    public CancelClickListener(ExitConfirmDialogFragment exitConfirmDialogFragment) {
        this.owner = exitConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.dismiss();
    }
}
