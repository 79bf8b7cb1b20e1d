/*
 * Delivers one of two deferred activity results, chosen by kind. Kind 0 reports a failed
 * IntentSender launch to a result registry. Any other kind hands requestCode and an Intent to
 * ImagePickerDelegate.g. target and data are untyped Objects, so each branch casts them to the
 * types it needs.
 */
package app.ui;

import android.content.Intent;
import android.content.IntentSender;

import io.flutter.plugins.imagepicker.ImagePickerDelegate;

import app.ui.j_2;

import xo.n_2;

public final class ActivityResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int requestCode;
    public final Object data;

    /**
     * Arguments arrive as (requestCode, target, kind, data), not in field order. If target and
     * data do not match the kind, the casts in run() throw ClassCastException.
     */
    public ActivityResultRunnable(int requestCode, Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int requestCode = this.requestCode;
        Object data = this.data;
        Object target = this.target;
        switch (i) {
            case 0:
                n.e_2 registry = (j_2.g) target;
                IntentSender.SendIntentException e = (IntentSender.SendIntentException) data;
                // Result code 0 is Activity.RESULT_CANCELED. The exception travels as an extra on
                // an Intent tagged with the INTENT_SENDER_REQUEST action, rather than as result
                // data.
                n_2.f(registry, "this$0");
                n_2.f(e, "$e");
                // Report the failed intent sender request as a result.
                registry.a(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
                return;
            default:
                ImagePickerDelegate.g((ImagePickerDelegate) target, requestCode, (Intent) data);
                return;
        }
    }
}
