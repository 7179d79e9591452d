package app.ui2;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ExitConfirmDialogFragment owner;

    public ConfirmClickListener(ExitConfirmDialogFragment exitConfirmDialogFragment) {
        this.owner = exitConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = ExitConfirmDialogFragment.REQUEST_CODE;
        ExitConfirmDialogFragment exitConfirmDialogFragment = this.owner;
        ExitConfirmDialogFragment.OnConfirmListener onConfirmListener = exitConfirmDialogFragment.confirmListener;
        // With no listener set, the OK click only closes the dialog, as AlertDialog buttons
        // dismiss it by default.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}
