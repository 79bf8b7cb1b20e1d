/*
 * Wraps one target as both an Rx consumer, which invokes a Kotlin function with each value, and a
 * channel handler that processes messages on the shared preferences API for kind 0 or relays them
 * to the web view host API otherwise. Target must match the role in use.
 */
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class SharedPreferencesConsumer implements BasicMessageChannel.MessageHandler, Consumer {
    public final int kind;
    public final Object target;

    public SharedPreferencesConsumer(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void accept(final Object o) {
        // Kind is ignored here; target must be a non-null Function1 or the check throws.
        Function1 function1 = (Function1)this.target;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(o);
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        // Any kind other than 0 reaches the relay branch.
        switch (this.kind) {
            default: {
                GeneratedAndroidWebView.WebViewHostApi.relayMessage((GeneratedAndroidWebView.WebViewHostApi)this.target, o, reply);
                break;
            }
            case 0: {
                Messages.SharedPreferencesApi.processMessage((Messages.SharedPreferencesApi)this.target, o, reply);
                break;
            }
        }
    }
}
