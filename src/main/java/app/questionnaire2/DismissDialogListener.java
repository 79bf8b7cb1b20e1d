/*
 * Closes the dialog on any button press, whichever button it is.
 */
package app.questionnaire2;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
