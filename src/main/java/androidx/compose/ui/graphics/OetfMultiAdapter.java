/*
 * Holds one delegate object and exposes it through four interfaces, each of which casts the
 * delegate to a different type. The types are a wo.l_2 callback, an AtomicBoolean flag for a
 * Sentry scope callback, an RGB ColorSpace and a CookieManagerHostApi. Only the interface matching
 * the delegate's actual type works; the others throw ClassCastException.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.android.core.d1_2;
import io.sentry.k5_2;
import io.sentry.y2_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OetfMultiAdapter implements androidx.compose.ui.graphics.colorspace.DoubleFunction, bn.c_2, BasicMessageChannel.MessageHandler, y2_2 {
    public final Object delegate;

    public OetfMultiAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override // bn.c_2
    public final void accept(Object obj) {
        wo.l_2 function1 = (wo.l_2) this.delegate;
        xo.n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override // io.sentry.y2_2
    public final void b(io.sentry.p0_2 scope) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.delegate;
        io.sentry.util.a_2 ignored = d1_2.b;
        k5_2 session = scope.getSession();
        // The flag is set only when the scope has a session whose c() is non-null. Nothing here
        // clears it, so once set it stays true across later calls.
        if (session != null && session.c() != null) {
            atomicBoolean.set(true);
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d2) {
        xo.n_2.f((ColorSpace) this.delegate, "$this_composeColorSpace");
        // Applies the RGB color space's opto-electronic transfer function to d2. A non-RGB
        // ColorSpace fails the cast.
        return ((ColorSpace.Rgb) ((ColorSpace) this.delegate)).getOetf().applyAsDouble(d2);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        GeneratedAndroidWebView.CookieManagerHostApi.a((GeneratedAndroidWebView.CookieManagerHostApi) this.delegate, obj, reply);
    }
}
