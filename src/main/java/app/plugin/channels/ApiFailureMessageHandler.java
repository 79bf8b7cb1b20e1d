/*
 * Serves both as the failure listener for the Play services availability task and as a channel
 * message handler. onFailure ignores kind and reports the exception's message through the
 * ErrorCallback target under the makeGooglePlayServicesAvailable code. onMessage routes by kind.
 */
package app.plugin.channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class ApiFailureMessageHandler implements com.google.android.gms.tasks.OnFailureListener, BasicMessageChannel.MessageHandler {
    public final int kind;
    public final Object target;

    public ApiFailureMessageHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((ChannelCallbacks.ErrorCallback) this.target).reportError("GoogleApiAvailability.makeGooglePlayServicesAvailable", exc.getMessage());
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Kind 1 needs a SharedPreferencesAsyncApi target, and every other kind casts the target
        // to WebViewHostApi.
        switch (this.kind) {
            case 1:
                SharedPreferencesAsyncApi.Companion.l((SharedPreferencesAsyncApi) this.target, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.w((GeneratedAndroidWebView.WebViewHostApi) this.target, obj, reply);
                return;
        }
    }
}
