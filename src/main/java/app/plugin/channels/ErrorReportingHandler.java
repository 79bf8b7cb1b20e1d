/*
 * Combines an error callback, a consumer and a channel message handler over one target whose type
 * each kind fixes. Kind 3 expects a Sentry transport and, on accept, calls d on the incoming hint
 * before logging the enqueue at debug. Other kinds invoke a Function1 on accept. For messages,
 * kind 1 targets SharedPreferencesAsyncApi and every other kind targets WebViewHostApi.
 */
package app.plugin.channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.t4_2;

import kotlin.jvm.functions.Function1;

public final class ErrorReportingHandler implements ChannelCallbacks.ErrorCallback, BasicMessageChannel.MessageHandler, io.sentry.util.d_2.a_2, bn.c_2 {
    public final int kind;
    public final Object target;

    public ErrorReportingHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Reports through the target as a MethodChannel.Result, always with null error details.
     */
    @Override
    public final void reportError(String str, String str2) {
        ((MethodChannel.Result) this.target).error(str, str2, null);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3: {
                io.sentry.transport.b_2 transport = (io.sentry.transport.b_2) this.target;
                io.sentry.hints.g_2 hint = (io.sentry.hints.g_2) obj;
                hint.d();
                transport.c.getLogger().c(t4_2.DEBUG, "Envelope enqueued");
                return;
            }
            // Any kind other than 3, including 1, treats the target as a Function1 here.
            default: {
                Function1 function1 = (Function1) this.target;
                function1.invoke(obj);
                return;
            }
        }
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 1:
                SharedPreferencesAsyncApi.Companion.h((SharedPreferencesAsyncApi) this.target, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.x((GeneratedAndroidWebView.WebViewHostApi) this.target, obj, reply);
                return;
        }
    }
}
