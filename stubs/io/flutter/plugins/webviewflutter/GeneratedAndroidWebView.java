// Stand-in for webview_flutter_android's Pigeon-generated APIs: their channels, and the handler bodies that the
// first commit's merged handler classes call by these names. Objects are named by the Dart side's instance ids.
package io.flutter.plugins.webviewflutter;

import static dev.flutter.pigeon.Replies.answer;
import static dev.flutter.pigeon.Replies.args;

import java.util.Arrays;
import java.util.Map;

import app.plugin.channels.ApiFailureMessageHandler;
import app.plugin.channels.AsyncApiMessageHandler;
import dev.flutter.pigeon.Replies;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.pathprovider.PathProviderMessageHandler;
import io.flutter.plugins.pathprovider.PathProviderWebViewHandler;
import io.flutter.plugins.sharedpreferences.SharedPreferencesCallbackConsumer;
import io.flutter.plugins.sharedpreferences.SharedPreferencesConsumer;
import io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler;
import io.flutter.plugins.sharedpreferences.SharedPreferencesWebViewHandler;
import io.flutter.plugins.sharedpreferences.SharedPreferencesWebViewMessageHandler;

public final class GeneratedAndroidWebView {
    private GeneratedAndroidWebView() {
    }

    private static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";

    private static long id(Object message, int index) {
        return ((Number) args(message).get(index)).longValue();
    }

    private static void on(BinaryMessenger messenger, String name, BasicMessageChannel.MessageHandler handler) {
        new BasicMessageChannel(messenger, PREFIX + name).setMessageHandler(handler);
    }

    public interface WebViewHostApi {
        void create(long instanceId);

        void loadUrl(long instanceId, String url, Map<String, String> headers);

        String getUrl(long instanceId);

        void addJavaScriptChannel(long instanceId, long channelId);

        void removeJavaScriptChannel(long instanceId, long channelId);

        void setWebChromeClient(long instanceId, long clientId);

        void reload(long instanceId);

        Boolean canGoBack(long instanceId);

        void goBack(long instanceId);

        String getTitle(long instanceId);

        void setDownloadListener(long instanceId, long listenerId);

        static void v(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.create(id(message, 0)); return null; });
        }

        static void u(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.loadUrl(id(message, 0), (String) args(message).get(1), (Map<String, String>) args(message).get(2)); return null; });
        }

        static void s(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getUrl(id(message, 0)));
        }

        static void w(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.addJavaScriptChannel(id(message, 0), id(message, 1)); return null; });
        }

        static void handleMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.removeJavaScriptChannel(id(message, 0), id(message, 1)); return null; });
        }

        static void dispatchMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.setWebChromeClient(id(message, 0), id(message, 1)); return null; });
        }

        static void processMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.reload(id(message, 0)); return null; });
        }

        static void relayMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.canGoBack(id(message, 0)));
        }

        static void deliverMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.goBack(id(message, 0)); return null; });
        }

        static void forwardMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getTitle(id(message, 0)));
        }

        static void routeMessage(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.setDownloadListener(id(message, 0), id(message, 1)); return null; });
        }

        void setWebViewClient(long instanceId, long clientId);

        void clearCache(long instanceId, boolean includeDiskFiles);

        static void p(WebViewHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.clearCache(id(message, 0), (Boolean) args(message).get(1)); return null; });
        }

        /**
         * This stub registers only these thirteen WebViewHostApi channels; the plug-in's generated
         * API has more, such as evaluateJavascript, and messages on those get no handler here.
         */
        static void setUp(BinaryMessenger messenger, WebViewHostApi api) {
            String host = "WebViewHostApi.";
            on(messenger, host + "setWebViewClient", (m, r) -> answer(r, () -> { api.setWebViewClient(id(m, 0), id(m, 1)); return null; }));
            on(messenger, host + "create", new WebViewMessageHandler(api));
            on(messenger, host + "clearCache", new app.plugin.channels.ErrorAndMapHandler(api, 0));
            on(messenger, host + "loadUrl", new app.plugin.channels.WebViewMessageHandler(api, 0));
            on(messenger, host + "getUrl", new AsyncApiMessageHandler(api, 0));
            on(messenger, host + "addJavaScriptChannel", new ApiFailureMessageHandler(api, 0));
            on(messenger, host + "removeJavaScriptChannel", new PathProviderMessageHandler(api, 1));
            on(messenger, host + "setWebChromeClient", new PathProviderWebViewHandler(api, 1));
            on(messenger, host + "reload", new SharedPreferencesMessageHandler(api, 1));
            on(messenger, host + "canGoBack", new SharedPreferencesConsumer(api, 1));
            on(messenger, host + "goBack", new SharedPreferencesCallbackConsumer(api, 1));
            on(messenger, host + "getTitle", new SharedPreferencesWebViewMessageHandler(api, 1));
            on(messenger, host + "setDownloadListener", new SharedPreferencesWebViewHandler(api, 1));
        }
    }

    public interface WebSettingsHostApi {
        void create(long instanceId, long webViewId);

        void setJavaScriptEnabled(long instanceId, boolean flag);

        void setDomStorageEnabled(long instanceId, boolean flag);

        static void setUp(BinaryMessenger messenger, WebSettingsHostApi api) {
            on(messenger, "WebSettingsHostApi.create", (m, r) -> answer(r, () -> { api.create(id(m, 0), id(m, 1)); return null; }));
            on(messenger, "WebSettingsHostApi.setJavaScriptEnabled", (m, r) -> b(api, m, r));
            on(messenger, "WebSettingsHostApi.setDomStorageEnabled",
                    (m, r) -> answer(r, () -> { api.setDomStorageEnabled(id(m, 0), (Boolean) args(m).get(1)); return null; }));
        }

        /** The "setJavaScriptEnabled" message's handler (the API's second message). */
        static void b(WebSettingsHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.setJavaScriptEnabled(id(message, 0), (Boolean) args(message).get(1)); return null; });
        }
    }

    public interface JavaScriptChannelHostApi {
        void create(long instanceId, String channelName);

        static void setUp(BinaryMessenger messenger, JavaScriptChannelHostApi api) {
            on(messenger, "JavaScriptChannelHostApi.create", (m, r) -> answer(r, () -> { api.create(id(m, 0), (String) args(m).get(1)); return null; }));
        }
    }

    public interface CookieManagerHostApi {
        void clearCookies(Replies.Result<Boolean> result);

        void setCookie(String url, String value);

        static void d(CookieManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            Replies.<Boolean>answerLater(reply, api::clearCookies);
        }

        static void setUp(BinaryMessenger messenger, CookieManagerHostApi api) {
            on(messenger, "CookieManagerHostApi.clearCookies", new CookieManagerMessageHandler(api));
            on(messenger, "CookieManagerHostApi.setCookie",
                    (m, r) -> answer(r, () -> { api.setCookie((String) args(m).get(0), (String) args(m).get(1)); return null; }));
        }
    }

    public interface DownloadListenerHostApi {
        void create(long instanceId);

        static void handleMessage(DownloadListenerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.create(id(message, 0)); return null; });
        }

        static void setUp(BinaryMessenger messenger, DownloadListenerHostApi api) {
            on(messenger, "DownloadListenerHostApi.create", new io.flutter.plugins.firebase.core.FirebaseCoreMessageHandler(api, 1));
        }
    }

    public interface WebViewClientHostApi {
        void create(long instanceId);

        static void handleMessage(WebViewClientHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.create(id(message, 0)); return null; });
        }

        static void setUp(BinaryMessenger messenger, WebViewClientHostApi api) {
            on(messenger, "WebViewClientHostApi.create", new io.flutter.plugins.localauth.LocalAuthMessageHandler(api, 1));
        }
    }

    public interface WebChromeClientHostApi {
        void create(long instanceId);

        static void e(WebChromeClientHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> { api.create(id(message, 0)); return null; });
        }

        static void setUp(BinaryMessenger messenger, WebChromeClientHostApi api) {
            on(messenger, "WebChromeClientHostApi.create", new InstanceManagerHandler(api));
        }
    }

    /** Messages to the Dart side: each sends [instance id, arguments...] and hands Dart's answer to the reply. */
    public static class FlutterApi {
        private final BinaryMessenger messenger;
        private final String api;

        public FlutterApi(BinaryMessenger messenger, String api) {
            this.messenger = messenger;
            this.api = api;
        }

        public void send(String method, BasicMessageChannel.Reply reply, Object... arguments) {
            new BasicMessageChannel(messenger, PREFIX + api + "." + method).send(Arrays.asList(arguments), reply);
        }
    }

    /** Dart's answer to a web view client event: the call's end, handed to the typed reply. */
    public static final class WebViewClientFlutterApi {
        private WebViewClientFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }

        public static void b(Reply callback, Object channelReply) {
            callback.reply(null);
        }
    }

    public static final class WebViewFlutterApi {
        private WebViewFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }
    }

    public static final class PermissionRequestFlutterApi {
        private PermissionRequestFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }
    }

    public static final class FileChooserParamsFlutterApi {
        private FileChooserParamsFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }
    }

    public static final class HttpAuthHandlerFlutterApi {
        private HttpAuthHandlerFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }
    }

    /** The Flutter assets' paths (the Dart side asks for an asset's file path); no handler here sets it up. */
    public interface FlutterAssetManagerHostApi {
        String getAssetFilePathByName(String name);

        static void handleMessage(FlutterAssetManagerHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getAssetFilePathByName((String) args(message).get(0)));
        }
    }

    public interface InstanceManagerHostApi {
        void clear();

        static void setUp(BinaryMessenger messenger, InstanceManagerHostApi api) {
            on(messenger, "InstanceManagerHostApi.clear", (m, r) -> answer(r, () -> { api.clear(); return null; }));
        }
    }

    public static final class DownloadListenerFlutterApi {
        private DownloadListenerFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }

        /** Dart's answer to onDownloadStart: nothing comes back but the call's end. */
        public static void forwardReply(Reply callback, Object channelReply) {
            callback.reply(null);
        }
    }

    public static final class WebChromeClientFlutterApi {
        private WebChromeClientFlutterApi() {
        }

        public interface Reply {
            void reply(Object reply);
        }
    }
}
