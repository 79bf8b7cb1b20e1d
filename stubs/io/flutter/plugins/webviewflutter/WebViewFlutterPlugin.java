// Stand-in for webview_flutter_android's plug-in class: Android's WebView, WebSettings and CookieManager behind the
// generated APIs, the objects kept by the Dart side's instance ids. A new web view is shown in the activity's
// content, as the Flutter view shows a platform view.
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import dev.flutter.pigeon.Replies;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.firebase.core.FirebaseAppMessageHandler;

public class WebViewFlutterPlugin implements FlutterPlugin, ActivityAware, GeneratedAndroidWebView.WebViewHostApi {
    private final Map<Long, Object> instances = new HashMap<>();
    private Context context;
    private ActivityPluginBinding activity;
    private BinaryMessenger messenger;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        messenger = binding.getBinaryMessenger();
        GeneratedAndroidWebView.WebViewHostApi.setUp(messenger, this);
        GeneratedAndroidWebView.WebSettingsHostApi.setUp(messenger, new GeneratedAndroidWebView.WebSettingsHostApi() {
            @Override
            public void create(long instanceId, long webViewId) {
                instances.put(instanceId, get(webViewId, WebView.class).getSettings());
            }

            @Override
            public void setJavaScriptEnabled(long instanceId, boolean flag) {
                get(instanceId, WebSettings.class).setJavaScriptEnabled(flag);
            }

            @Override
            public void setDomStorageEnabled(long instanceId, boolean flag) {
                get(instanceId, WebSettings.class).setDomStorageEnabled(flag);
            }
        });
        GeneratedAndroidWebView.JavaScriptChannelHostApi.setUp(messenger, (instanceId, channelName) -> instances.put(instanceId,
                new JavaScriptChannel(instanceId, channelName, new GeneratedAndroidWebView.FlutterApi(messenger, "JavaScriptChannelFlutterApi"))));
        GeneratedAndroidWebView.CookieManagerHostApi.setUp(messenger, new GeneratedAndroidWebView.CookieManagerHostApi() {
            @Override
            public void clearCookies(Replies.Result<Boolean> result) {
                if (new CookieSdkPermissionReply().sdkIsAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                    CookieManager.getInstance().removeAllCookies(result::success);
                } else {
                    boolean had = CookieManager.getInstance().hasCookies();
                    CookieManager.getInstance().removeAllCookie();
                    result.success(had);
                }
            }

            @Override
            public void setCookie(String url, String value) {
                CookieManager.getInstance().setCookie(url, value);
            }
        });
        GeneratedAndroidWebView.WebChromeClientHostApi.setUp(messenger, instanceId -> instances.put(instanceId,
                new WebChromeClientHostApiImpl.WebChromeClientImpl(instanceId, new GeneratedAndroidWebView.FlutterApi(messenger, "WebChromeClientFlutterApi"))));
        GeneratedAndroidWebView.FlutterApi pages = new GeneratedAndroidWebView.FlutterApi(messenger, "WebViewClientFlutterApi");
        GeneratedAndroidWebView.WebViewClientHostApi.setUp(messenger, instanceId -> instances.put(instanceId,
                new WebViewClientHostApiImpl.WebViewClientImpl(instanceId, pages)));
        GeneratedAndroidWebView.InstanceManagerHostApi.setUp(messenger, new InstanceManagerHandler(this));
        GeneratedAndroidWebView.FlutterApi downloads = new GeneratedAndroidWebView.FlutterApi(messenger, "DownloadListenerFlutterApi");
        GeneratedAndroidWebView.DownloadListenerHostApi.setUp(messenger, instanceId -> instances.put(instanceId,
                (DownloadListener) (url, userAgent, disposition, mimetype, length) -> downloads.send("onDownloadStart",
                        new FirebaseAppMessageHandler((GeneratedAndroidWebView.DownloadListenerFlutterApi.Reply) reply -> { }, 1),
                        instanceId, url, userAgent, disposition, mimetype, length)));
    }

    /**
     * Empty in this stub, so the instances and channel handlers stay as they are, while the
     * plug-in stops its instance manager here.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding;
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    /** Clears the Dart side's instances, as InstanceManagerHostApi.clear asks. */
    public static void b(WebViewFlutterPlugin plugin) {
        plugin.instances.clear();
    }

    private <T> T get(long instanceId, Class<T> type) {
        Object instance = instances.get(instanceId);
        if (!type.isInstance(instance)) {
            throw new IllegalStateException("No " + type.getSimpleName() + " with instance id " + instanceId);
        }
        return type.cast(instance);
    }

    @Override
    public void create(long instanceId) {
        WebView webView = new WebView(activity != null ? activity.getActivity() : context);
        instances.put(instanceId, webView);
        if (activity != null) {
            ((ViewGroup) activity.getActivity().findViewById(android.R.id.content)).addView(webView);
        }
    }

    @Override
    public void loadUrl(long instanceId, String url, Map<String, String> headers) {
        get(instanceId, WebView.class).loadUrl(url, headers == null ? new HashMap<>() : headers);
    }

    @Override
    public String getUrl(long instanceId) {
        return get(instanceId, WebView.class).getUrl();
    }

    @Override
    public void addJavaScriptChannel(long instanceId, long channelId) {
        JavaScriptChannel channel = get(channelId, JavaScriptChannel.class);
        get(instanceId, WebView.class).addJavascriptInterface(channel, channel.javaScriptChannelName);
    }

    @Override
    public void removeJavaScriptChannel(long instanceId, long channelId) {
        get(instanceId, WebView.class).removeJavascriptInterface(get(channelId, JavaScriptChannel.class).javaScriptChannelName);
    }

    @Override
    public void setWebChromeClient(long instanceId, long clientId) {
        get(instanceId, WebView.class).setWebChromeClient(get(clientId, WebChromeClientHostApiImpl.WebChromeClientImpl.class));
    }

    @Override
    public void setWebViewClient(long instanceId, long clientId) {
        get(instanceId, WebView.class).setWebViewClient(get(clientId, WebViewClient.class));
    }

    @Override
    public void clearCache(long instanceId, boolean includeDiskFiles) {
        get(instanceId, WebView.class).clearCache(includeDiskFiles);
    }

    @Override
    public void reload(long instanceId) {
        get(instanceId, WebView.class).reload();
    }

    @Override
    public Boolean canGoBack(long instanceId) {
        return get(instanceId, WebView.class).canGoBack();
    }

    @Override
    public void goBack(long instanceId) {
        get(instanceId, WebView.class).goBack();
    }

    @Override
    public String getTitle(long instanceId) {
        return get(instanceId, WebView.class).getTitle();
    }

    @Override
    public void setDownloadListener(long instanceId, long listenerId) {
        get(instanceId, WebView.class).setDownloadListener(get(listenerId, DownloadListener.class));
    }
}
