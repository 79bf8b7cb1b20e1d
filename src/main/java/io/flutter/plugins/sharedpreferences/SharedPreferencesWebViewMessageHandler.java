/*
 * Relays each incoming channel message to the shared preferences API when kind is 0, or forwards
 * it to the web view host API for any other kind. The reply is passed through untouched, so the
 * chosen API answers the sender, and target must match the API that kind picks.
 */
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class SharedPreferencesWebViewMessageHandler implements BasicMessageChannel.MessageHandler
{
    public final int kind;
    public final Object target;
    
    public SharedPreferencesWebViewMessageHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }
    
    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        // Negative and unexpected kind values all land in this default branch.
        switch (this.kind) {
            default: {
                GeneratedAndroidWebView.WebViewHostApi.forwardMessage((GeneratedAndroidWebView.WebViewHostApi)this.target, o, reply);
                break;
            }
            case 0: {
                Messages.SharedPreferencesApi.relayMessage((Messages.SharedPreferencesApi)this.target, o, reply);
                break;
            }
        }
    }
}
