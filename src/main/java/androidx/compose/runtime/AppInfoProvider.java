/*
 * Provides this app's ApplicationInfo to a Sentry callback, reports Compose runtime errors, and
 * forwards web-view replies to WebViewClientFlutterApiImpl.m.
 */
package androidx.compose.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebViewClientFlutterApiImpl;

public final class AppInfoProvider implements GeneratedAndroidWebView.WebViewFlutterApi.Reply, io.sentry.android.core.util.a_2.a_3 {
    public static io.c_2 runtimeError(String str) {
        // str.toString() throws NullPointerException for a null message. The new io.c_2 is
        // returned only if composeRuntimeError returns normally.
        ComposerKt.composeRuntimeError(str.toString());
        return new io.c_2();
    }

    @Override // io.sentry.android.core.util.a_2.a_3
    public Object b(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, so manifest meta-data is included. Any
            // Throwable, such as an unknown package name, leaves the result null.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        } catch (Throwable unused) {
        }
        return applicationInfo;
    }

    @Override // io.flutter.plugins.webviewflutter.GeneratedAndroidWebView.WebViewFlutterApi.Reply
    public void reply(Object obj) {
        WebViewClientFlutterApiImpl.m((Void) obj);
    }
}
