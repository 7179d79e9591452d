/*
 * Dialog button handler that passes a click on to the owning fragment's confirmListener, read at
 * click time so a listener assigned after the dialog is built still gets called.
 */
package app.ui2;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ExitConfirmDialogFragment owner;

    public ConfirmClickListener(ExitConfirmDialogFragment exitConfirmDialogFragment) {
        this.owner = exitConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExitConfirmDialogFragment.OnConfirmListener listener = owner.confirmListener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
