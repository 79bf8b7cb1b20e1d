/*
 * Passes each incoming channel message and its reply to dispatchMessage on the path provider API
 * when kind is 0, or on the web view host API otherwise. Target must have the type matching kind,
 * or the cast fails when the message arrives.
 */
package io.flutter.plugins.pathprovider;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class PathProviderWebViewHandler implements BasicMessageChannel.MessageHandler
{
    public final int kind;
    public final Object target;
    
    public PathProviderWebViewHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }
    
    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        // Every non-zero kind takes this default branch.
        switch (this.kind) {
            default: {
                GeneratedAndroidWebView.WebViewHostApi.dispatchMessage((GeneratedAndroidWebView.WebViewHostApi)this.target, o, reply);
                break;
            }
            case 0: {
                Messages.PathProviderApi.dispatchMessage((Messages.PathProviderApi)this.target, o, reply);
                break;
            }
        }
    }
}
