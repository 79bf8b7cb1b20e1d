/*
 * Adapts one target to three callback roles: onMessage hands channel messages to the Firebase app
 * host API, while reply passes a reply either to a JsResult or to a download listener reply,
 * chosen by kind. The role in use decides which type target must have.
 */
package io.flutter.plugins.firebase.core;

import android.webkit.JsResult;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;

public final class FirebaseAppMessageHandler implements BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply {
    public final int kind;
    public final Object target;

    public FirebaseAppMessageHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        // Kind is ignored here, so target must be a FirebaseAppHostApi whenever this object is
        // registered as a message handler.
        GeneratedAndroidFirebaseCore.FirebaseAppHostApi.handleMessage((GeneratedAndroidFirebaseCore.FirebaseAppHostApi)this.target, o, reply);
    }

    @Override
    public final void reply(final Object o) {
        // Kind 1 forwards the raw reply; every other kind treats target as a JsResult and the
        // reply as a Boolean.
        switch (this.kind) {
            default: {
                WebChromeClientHostApiImpl.WebChromeClientImpl.completeJsResult((JsResult)this.target, (Boolean)o);
                break;
            }
            case 1: {
                GeneratedAndroidWebView.DownloadListenerFlutterApi.forwardReply((GeneratedAndroidWebView.DownloadListenerFlutterApi.Reply)this.target, o);
                break;
            }
        }
    }
}
