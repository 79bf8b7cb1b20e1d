// Stand-in for webview_flutter_android's WebViewClientHostApiImpl: a web view client that tells the Dart side its
// page events. Dart answers each with nothing; the typed replies below are the plug-in's empty callbacks.
package io.flutter.plugins.webviewflutter;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewClientHostApiImpl {
    private WebViewClientHostApiImpl() {
    }

    public static class WebViewClientImpl extends WebViewClient {
        private final long instanceId;
        private final GeneratedAndroidWebView.FlutterApi flutterApi;

        public WebViewClientImpl(long instanceId, GeneratedAndroidWebView.FlutterApi flutterApi) {
            this.instanceId = instanceId;
            this.flutterApi = flutterApi;
        }

        /**
         * Each event here carries only the client's instance id before its arguments, while the
         * plug-in also sends the web view's id.
         */
        private void tell(String event, GeneratedAndroidWebView.WebViewClientFlutterApi.Reply done, Object... arguments) {
            Object[] all = new Object[arguments.length + 1];
            all[0] = instanceId;
            System.arraycopy(arguments, 0, all, 1, arguments.length);
            flutterApi.send(event, new WebViewClientFlutterReply(done), all);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            tell("onPageStarted", new WebViewClientReplyE(), url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            tell("onPageFinished", new WebViewClientReplyG(), url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            tell("onReceivedRequestError", new ArgsBuilderReply(), request.getUrl().toString(), error.getErrorCode(), String.valueOf(error.getDescription()));
        }

        /**
         * Always false in this stub, so the web view loads every URL itself; the plug-in returns a
         * value that the Dart side can set.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            tell("requestLoading", new WebViewClientCloseReply(), request.getUrl().toString());
            return false;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            tell("doUpdateVisitedHistory", new WebViewClientReplyH(), url, isReload);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            HttpAuthHandlerReply done = new HttpAuthHandlerReply();
            tell("onReceivedHttpAuthRequest", reply -> done.reply(null), host, realm);
        }

        public static void a(Void reply) {
        }

        public static void c(Void reply) {
        }

        public static void d(Void reply) {
        }

        public static void g(Void reply) {
        }

        public static void i(Void reply) {
        }
    }

    public static class WebViewClientCompatImpl {
        public static void f(Void reply) {
        }
    }
}
