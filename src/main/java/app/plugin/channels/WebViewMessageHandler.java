/*
 * Forwards a channel message and its reply to a static handler chosen by kind. Kind 1 goes to
 * SharedPreferencesAsyncApi.Companion.d with the target as that API, and any other kind goes to
 * WebViewHostApi.u with the target as a WebViewHostApi. The cast throws if the target type does
 * not match the kind.
 */
package app.plugin.channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebViewMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final Object target;

    public WebViewMessageHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 1:
                SharedPreferencesAsyncApi.Companion.d((SharedPreferencesAsyncApi) this.target, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.u((GeneratedAndroidWebView.WebViewHostApi) this.target, obj, reply);
                return;
        }
    }
}
