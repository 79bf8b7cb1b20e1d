/*
 * Serves as both a channel message handler and a Sentry scope callback around one target. When
 * run, it treats target as a gesture listener and attaches a transaction callback to the scope;
 * when a message arrives, it passes the message to the Firebase core host API or the asset manager
 * host API, chosen by kind.
 */
package io.flutter.plugins.firebase.core;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.IScope;
import io.sentry.ScopeCallback;

import gesturetracing.GestureTransactionCallback;

public final class FirebaseCoreCallbackHandler implements BasicMessageChannel.MessageHandler, ScopeCallback
{
    public final int kind;
    public final Object target;
    
    public FirebaseCoreCallbackHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }
    
    @Override
    public final void run(final IScope scope) {
        final SentryGestureListener gestureListener = (SentryGestureListener)this.target;
        scope.withTransaction(new GestureTransactionCallback(gestureListener, scope));
    }
    
    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply messageReply) {
        // Only kind 0 reaches the Firebase core API; any other value goes to the asset manager
        // API.
        switch (this.kind) {
            default: {
                GeneratedAndroidWebView.FlutterAssetManagerHostApi.handleMessage((GeneratedAndroidWebView.FlutterAssetManagerHostApi)this.target, o, messageReply);
                break;
            }
            case 0: {
                GeneratedAndroidFirebaseCore.FirebaseCoreHostApi.dispatchMessage((GeneratedAndroidFirebaseCore.FirebaseCoreHostApi)this.target, o, messageReply);
                break;
            }
        }
    }
}
