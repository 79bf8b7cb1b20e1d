/*
 * Defers one of three actions until it is run, chosen by kind, casting the stored target and
 * argument to what that action needs. Kind 0 hands an authentication result to the view model's
 * shared view model, and is what ResultRunnable schedules after its delay. Kind 1 fails the
 * scanner's pending reply. Any other kind passes the name and argument to
 * FlutterFirebaseCorePlugin.k.
 */
package app.listeners;

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;

import ok.z_2;

public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ErrorRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                AuthenticationResultViewModel viewModel = (AuthenticationResultViewModel) this.target;
                AuthenticationResultResponseInternal resultResponse = (AuthenticationResultResponseInternal) this.argument;
                viewModel.sharedViewModel.deliverAuthenticationResult(resultResponse);
                return;
            }
            case 1: {
                z_2 scanner = (z_2) this.target;
                String message = (String) this.argument;
                MethodChannel.Result pendingResult = scanner.g;
                // The error is sent only if a reply is pending, and g is cleared afterwards so the
                // same reply is never answered twice from here.
                if (pendingResult != null) {
                    pendingResult.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                scanner.g = null;
                return;
            }
            default: {
                String name = (String) this.target;
                FlutterFirebaseCorePlugin.k((v9.j_2) this.argument, name);
                return;
            }
        }
    }
}
