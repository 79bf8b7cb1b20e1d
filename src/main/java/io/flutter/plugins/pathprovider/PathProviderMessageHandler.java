/*
 * Sends each incoming channel message through handleMessage to the path provider API when kind is
 * 0, or to the web view host API for any other kind. Target is cast to the API that kind selects,
 * so a mismatched pair throws ClassCastException.
 */
package io.flutter.plugins.pathprovider;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class PathProviderMessageHandler implements BasicMessageChannel.MessageHandler
{
    public final int kind;
    public final Object target;
    
    public PathProviderMessageHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }
    
    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        // Kind values other than 0, negatives included, all reach the web view branch.
        switch (this.kind) {
            default: {
                GeneratedAndroidWebView.WebViewHostApi.handleMessage((GeneratedAndroidWebView.WebViewHostApi)this.target, o, reply);
                break;
            }
            case 0: {
                Messages.PathProviderApi.handleMessage((Messages.PathProviderApi)this.target, o, reply);
                break;
            }
        }
    }
}
