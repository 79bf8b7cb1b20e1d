// Stand-in for webview_flutter_android's CookieManagerHostApiImpl: its check of the device's SDK level.
package io.flutter.plugins.webviewflutter;

import android.os.Build;

public final class CookieManagerHostApiImpl {
    private CookieManagerHostApiImpl() {
    }

    public interface AndroidSdkChecker {
        boolean sdkIsAtLeast(int version);
    }

    public static boolean e(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
