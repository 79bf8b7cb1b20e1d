// Stand-in for webview_flutter_android's WebChromeClientHostApiImpl: a web view's JavaScript dialogs go to the
// Dart side, whose answer confirms or cancels them.
package io.flutter.plugins.webviewflutter;

import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import io.flutter.plugins.firebase.core.FirebaseAppMessageHandler;
import io.flutter.plugins.firebase.core.FirebaseCoreMessageHandler;

public final class WebChromeClientHostApiImpl {
    private WebChromeClientHostApiImpl() {
    }

    public static class WebChromeClientImpl extends WebChromeClient {
        private final long instanceId;
        private final GeneratedAndroidWebView.FlutterApi flutterApi;

        public WebChromeClientImpl(long instanceId, GeneratedAndroidWebView.FlutterApi flutterApi) {
            this.instanceId = instanceId;
            this.flutterApi = flutterApi;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply done = new FirebaseCoreMessageHandler(result, 0);
            flutterApi.send("onJsAlert", reply -> done.reply(null), instanceId, url, message);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply answer = new FirebaseAppMessageHandler(result, 0);
            flutterApi.send("onJsConfirm", reply -> answer.reply(((List<?>) reply).isEmpty() ? Boolean.FALSE : ((List<?>) reply).get(0)),
                    instanceId, url, message);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            GeneratedAndroidWebView.WebViewFlutterApi.Reply done = new WebViewFlutterReply();
            flutterApi.send("onProgressChanged", reply -> done.reply(null), instanceId, progress);
        }

        /**
         * In this stub only the request's resource list goes to the Dart side, and nothing here
         * grants or denies the request, while the plug-in hands the request itself to Dart to
         * answer later.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            GeneratedAndroidWebView.PermissionRequestFlutterApi.Reply done = new CookieSdkPermissionReply();
            flutterApi.send("onPermissionRequest", reply -> done.reply(null), instanceId, Arrays.asList(request.getResources()));
        }

        public static void completeJsResult(JsResult result, Boolean confirmed) {
            if (confirmed) {
                result.confirm();
            } else {
                result.cancel();
            }
        }

        public static void confirmJsResult(JsResult result, Void reply) {
            result.confirm();
        }
    }
}
