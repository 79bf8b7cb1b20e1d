/*
 * Adapts one stored object to three callback shapes, so a single class can be handed to consumers
 * that expect bn.d_2, bn.c_2 or a Flutter BasicMessageChannel handler. accept invokes the object
 * as an l_2 with the value. apply passes it to FragmentTransactionFactory.create with the value
 * twice. onMessage forwards the message and reply to a CookieManagerHostApi method. Which cast
 * succeeds depends on the object the instance was built with.
 */
package app.background;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import transactions.FragmentTransactionFactory;

import wo.l_2;

import xo.n_2;

public final class CallbackAdapter implements bn.d_2, bn.c_2, BasicMessageChannel.MessageHandler {
    /**
     * Selects the accept branch, but every value, including 0 and unlisted ones, reaches the same
     * invoke call.
     */
    public final int mode;
    public final Object function;

    public CallbackAdapter(Object function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        Object function = this.function;
        switch (mode) {
            default: {
                l_2 callback = (l_2) function;
                n_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 1: {
                l_2 callback = (l_2) function;
                n_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                l_2 callback = (l_2) function;
                n_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        return (wm.l_2) FragmentTransactionFactory.create((l_2) this.function, value, value);
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        GeneratedAndroidWebView.CookieManagerHostApi.b((GeneratedAndroidWebView.CookieManagerHostApi) this.function, message, reply);
    }
}
