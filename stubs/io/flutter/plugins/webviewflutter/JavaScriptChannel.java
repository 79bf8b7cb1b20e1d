// Stand-in for webview_flutter_android's JavaScriptChannel: the object a page's script calls as
// `<channelName>.postMessage(text)`; each message goes on to the Dart side on the main thread (the first commit's
// AnalyticsDispatchRunnable, kind 1, posted there).
package io.flutter.plugins.webviewflutter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JavaScriptChannel {
    final long instanceId;
    final String javaScriptChannelName;
    private final GeneratedAndroidWebView.FlutterApi flutterApi;
    private final Handler platformThreadHandler = new Handler(Looper.getMainLooper());

    public JavaScriptChannel(long instanceId, String channelName, GeneratedAndroidWebView.FlutterApi flutterApi) {
        this.instanceId = instanceId;
        this.javaScriptChannelName = channelName;
        this.flutterApi = flutterApi;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        platformThreadHandler.post(new io.flutter.plugins.firebase.analytics.AnalyticsDispatchRunnable(this, message, 1));
    }

    public static void forwardMessage(JavaScriptChannel channel, String message) {
        channel.flutterApi.send("postMessage", reply -> { }, channel.instanceId, message);
    }
}
