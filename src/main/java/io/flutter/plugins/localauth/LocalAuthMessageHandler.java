/*
 * Forwards each channel message to one of two host APIs held in target: the local auth API when
 * kind is 0, the web view client host API for any other value. The reply object is passed on
 * unchanged so the chosen API answers the sender.
 */
package io.flutter.plugins.localauth;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class LocalAuthMessageHandler implements BasicMessageChannel.MessageHandler
{
    public final int kind;
    public final Object target;
    
    public LocalAuthMessageHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }
    
    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        // A negative or unexpected kind falls to the web view client branch rather than failing.
        switch (this.kind) {
            default: {
                GeneratedAndroidWebView.WebViewClientHostApi.handleMessage((GeneratedAndroidWebView.WebViewClientHostApi)this.target, o, reply);
                break;
            }
            case 0: {
                Messages.LocalAuthApi.handleMessage((Messages.LocalAuthApi)this.target, o, reply);
                break;
            }
        }
    }
}
