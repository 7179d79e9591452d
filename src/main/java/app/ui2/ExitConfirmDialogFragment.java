/*
 * Asks the user to confirm leaving, with OK and Cancel buttons whose texts come from a context
 * localized to DbManager.languageCode. OK is wired to ConfirmClickListener, which calls
 * confirmListener, and Cancel to CancelClickListener, which dismisses the fragment. onStart colors
 * both buttons red once the dialog exists.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.algosoftware.calculators.R;

import app.data.DbManager;
import app.util.ContextResources;

public final class ExitConfirmDialogFragment extends DialogFragment {
    /**
     * Set by the host before OK is pressed; while it is null, OK only closes the dialog.
     */
    public OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public final void onStart() {
        // super.onStart shows the dialog, so the buttons looked up below exist only after this
        // call.
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, hence the null checks
        // before each button lookup.
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            TextView button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                // Both buttons get the same color.
                button.setTextColor(Color.RED);
            }
        }

        AlertDialog dialog2 = (AlertDialog) getDialog();

        if (dialog2 != null) {
            TextView button = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(Color.RED);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireContext());
        // The texts follow the app's language, as the screens' texts do.
        Context localized = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        builder.setTitle(localized.getText(R.string.confirmExit));
        builder.setMessage(localized.getString(R.string.confirmExitMessage));
        // The platform OK and Cancel labels are also read through the localized context, so they
        // match the app's language rather than the device's.
        String ok = localized.getString(android.R.string.ok);
        ConfirmClickListener confirmClick = new ConfirmClickListener(this);
        builder.setPositiveButton(ok, confirmClick);
        CancelClickListener cancelClick = new CancelClickListener(this);
        builder.setNegativeButton(localized.getText(android.R.string.cancel), cancelClick);

        return builder.create();
    }
}
