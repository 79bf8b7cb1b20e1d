/*
 * Routes incoming channel messages by kind to the Firebase core host API (kind 0) or the download
 * listener host API (any other kind), and as a web chrome reply confirms a JsResult held in
 * target. Each instance wraps a single target, so it can fill only the role that matches that
 * target's type.
 */
package io.flutter.plugins.firebase.core;

import android.webkit.JsResult;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;

public final class FirebaseCoreMessageHandler implements BasicMessageChannel.MessageHandler, GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply {
    public final int kind;
    public final Object target;

    public FirebaseCoreMessageHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 0: {
                GeneratedAndroidFirebaseCore.FirebaseCoreHostApi.handleMessage((GeneratedAndroidFirebaseCore.FirebaseCoreHostApi)this.target, o, reply);
                break;
            }
            default: {
                GeneratedAndroidWebView.DownloadListenerHostApi.handleMessage((GeneratedAndroidWebView.DownloadListenerHostApi)this.target, o, reply);
                break;
            }
        }
    }

    @Override
    public final void reply(final Object o) {
        // Kind is ignored and the reply is cast to Void, so only null passes the cast without an
        // exception.
        WebChromeClientHostApiImpl.WebChromeClientImpl.confirmJsResult((JsResult)this.target, (Void)o);
    }
}
