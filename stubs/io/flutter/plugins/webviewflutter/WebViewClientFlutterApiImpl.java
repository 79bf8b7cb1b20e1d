// Stand-in for webview_flutter_android's WebViewClientFlutterApiImpl: only its empty reply callbacks, which the
// first commit's reply classes call by these names.
package io.flutter.plugins.webviewflutter;

public final class WebViewClientFlutterApiImpl {
    private WebViewClientFlutterApiImpl() {
    }

    public static void n(Void reply) {
    }

    public static void q(Void reply) {
    }
}
