/*
 * Holds one target used three ways: a MethodChannel.Result that receives errors with null details,
 * a Function1 turned into an RxJava SingleSource by apply, or a channel API for messages routed by
 * kind. GoogleApiAvailabilityHandler builds it with kind 1 around a result, as its error callback.
 */
package app.plugin.channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import kotlin.jvm.functions.Function1;

public final class ErrorAndMapHandler implements ChannelCallbacks.ErrorCallback, BasicMessageChannel.MessageHandler, io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final Object target;

    public ErrorAndMapHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void reportError(String str, String str2) {
        ((MethodChannel.Result) this.target).error(str, str2, null);
    }

    @Override
    public final Object apply(Object obj) {
        // The input value is passed twice to a6.b_2.a along with the function, and the result must
        // be a SingleSource or the cast throws.
        return (io.reactivex.rxjava3.core.SingleSource) a6.b_2.a((Function1) this.target, obj, obj);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 1:
                SharedPreferencesAsyncApi.Companion.k((SharedPreferencesAsyncApi) this.target, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.p((GeneratedAndroidWebView.WebViewHostApi) this.target, obj, reply);
                return;
        }
    }
}
