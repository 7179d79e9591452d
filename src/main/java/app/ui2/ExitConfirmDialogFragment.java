package app.ui2;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.algosoftware.calculators.R;

/**
 * Asks to confirm exiting; only the OK button reaches confirmListener.
 */
public final class ExitConfirmDialogFragment extends DialogFragment {
    public static final int REQUEST_CODE;
    public OnConfirmListener confirmListener;

    static {
        REQUEST_CODE = 0;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public final void J() {
        super.J();

        // The dialog and each button are null-checked, as either may be absent when this runs.
        AlertDialog dialog = (AlertDialog) this.l0_3;

        if (dialog != null) {
            TextView button = dialog.m.k;
            if (button != null) {
                // -65536 is 0xFFFF0000, opaque red; both buttons get the same color.
                button.setTextColor(-65536);
            }
        }

        AlertDialog dialog2 = (AlertDialog) this.l0_3;

        if (dialog2 != null) {
            TextView button = dialog2.m.o;
            if (button != null) {
                button.setTextColor(-65536);
            }
        }
    }

    @Override
    public final Dialog d0() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(W());
        AlertController.AlertParams params = builder.a;
        params.d = params.a.getText(R.string.confirmExit);
        params.f = w(R.string.confirmExitMessage);
        String ok = w(android.R.string.ok);
        // Each label is set together with its listener: OK with ConfirmClickListener, cancel with
        // CancelClickListener.
        ConfirmClickListener confirmClick = new ConfirmClickListener(this);
        params.g = ok;
        params.h = confirmClick;
        CancelClickListener cancelClick = new CancelClickListener(this);
        params.i = params.a.getText(android.R.string.cancel);
        params.j = cancelClick;

        return builder.a();
    }
}
