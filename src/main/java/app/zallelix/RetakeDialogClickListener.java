/*
 * Closes the dialog and restarts capture in the owning GallazaCaptureFragment; the pressed
 * button's index is not used.
 */
package app.zallelix;

import android.content.DialogInterface;

import xo.n_2;

public final class RetakeDialogClickListener implements DialogInterface.OnClickListener {
    public final GallazaCaptureFragment owner;

    public RetakeDialogClickListener(GallazaCaptureFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GallazaCaptureFragment captureFragment = this.owner;
        which = GallazaCaptureFragment.DEFAULT_CODE;
        n_2.f(captureFragment, "this$0");
        // Dismisses before restarting, so the dialog is gone when capture begins.
        dialog.dismiss();
        captureFragment.restartCapture();
    }
}
