// Stand-in for webview_flutter_android's WebViewHostApiImpl: its platform view's check of the device's SDK level.
package io.flutter.plugins.webviewflutter;

import android.os.Build;

public final class WebViewHostApiImpl {
    private WebViewHostApiImpl() {
    }

    public static final class WebViewPlatformView {
        private WebViewPlatformView() {
        }

        public interface AndroidSdkChecker {
            boolean sdkIsAtLeast(int version);
        }

        public static boolean a(int version) {
            return Build.VERSION.SDK_INT >= version;
        }
    }
}
