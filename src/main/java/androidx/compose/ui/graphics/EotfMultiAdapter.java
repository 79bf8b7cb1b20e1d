/*
 * Holds one delegate object and exposes it through four unrelated interfaces, each of which casts
 * the delegate to a different type. An instance therefore works only through the interface
 * matching what it was built with: a wo.l_2 callback, an RGB ColorSpace, a CookieManagerHostApi or
 * a JsPromptResult. The other three throw ClassCastException.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.webkit.JsPromptResult;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;

public final class EotfMultiAdapter implements androidx.compose.ui.graphics.colorspace.DoubleFunction, bn.c_2, BasicMessageChannel.MessageHandler, GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply {
    public final Object delegate;

    public EotfMultiAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override // bn.c_2
    public final void accept(Object obj) {
        wo.l_2 function1 = (wo.l_2) this.delegate;
        xo.n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        xo.n_2.f((ColorSpace) this.delegate, "$this_composeColorSpace");
        // Applies the color space's electro-optical transfer function to d. A ColorSpace that is
        // not ColorSpace.Rgb fails the cast.
        return ((ColorSpace.Rgb) ((ColorSpace) this.delegate)).getEotf().applyAsDouble(d);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        GeneratedAndroidWebView.CookieManagerHostApi.c((GeneratedAndroidWebView.CookieManagerHostApi) this.delegate, obj, reply);
    }

    @Override // io.flutter.plugins.webviewflutter.GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply
    public final void reply(Object obj) {
        // The reply value must be a String or null, or its cast throws before
        // WebChromeClientImpl.a runs.
        WebChromeClientHostApiImpl.WebChromeClientImpl.a((JsPromptResult) this.delegate, (String) obj);
    }
}
