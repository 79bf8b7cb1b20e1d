// Stand-in for shared_preferences_android's Pigeon-generated SharedPreferencesAsyncApi: its channels, and the
// handler bodies that the first commit's merged handler classes call as SharedPreferencesAsyncApi.Companion.x.
package io.flutter.plugins.sharedpreferences;

import static dev.flutter.pigeon.Replies.answer;
import static dev.flutter.pigeon.Replies.args;

import java.util.List;
import java.util.Map;

import app.plugin.channels.ApiFailureMessageHandler;
import app.plugin.channels.AsyncApiMessageHandler;
import app.plugin.channels.CallableHandler;
import app.plugin.channels.ErrorAndMapHandler;
import app.plugin.channels.WebViewMessageHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public interface SharedPreferencesAsyncApi {
    /** The entries whose keys are on allowList (all when it is null). options: {fileName}. */
    Map<String, Object> getAll(List<String> allowList, Map<String, Object> options);

    String getString(String key, Map<String, Object> options);

    void clear(List<String> allowList, Map<String, Object> options);

    List<String> getKeys(List<String> allowList, Map<String, Object> options);

    Long getInt(String key, Map<String, Object> options);

    Boolean getBool(String key, Map<String, Object> options);

    final class Companion {
        private Companion() {
        }

        public static void l(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getAll((List<String>) args(message).get(0), (Map<String, Object>) args(message).get(1)));
        }

        public static void i(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getString((String) args(message).get(0), (Map<String, Object>) args(message).get(1)));
        }

        public static void d(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> {
                api.clear((List<String>) args(message).get(0), (Map<String, Object>) args(message).get(1));
                return null;
            });
        }

        public static void k(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getKeys((List<String>) args(message).get(0), (Map<String, Object>) args(message).get(1)));
        }

        public static void a(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getInt((String) args(message).get(0), (Map<String, Object>) args(message).get(1)));
        }

        /** Called by app.plugin.channels.CursorMapHandler (no channel registers that handler). */
        public static void g(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.getBool((String) args(message).get(0), (Map<String, Object>) args(message).get(1)));
        }

        /**
         * This stub registers only five channels: there is no getBool channel and no setter
         * channel, while the plug-in's async API also answers setString, setBool, setInt,
         * getDouble and the list calls.
         */
        public static void setUp(BinaryMessenger messenger, SharedPreferencesAsyncApi api) {
            String prefix = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.";
            new BasicMessageChannel(messenger, prefix + "getAll").setMessageHandler(new ApiFailureMessageHandler(api, 1));
            new BasicMessageChannel(messenger, prefix + "getString").setMessageHandler(new AsyncApiMessageHandler(api, 1));
            new BasicMessageChannel(messenger, prefix + "clear").setMessageHandler(new WebViewMessageHandler(api, 1));
            new BasicMessageChannel(messenger, prefix + "getKeys").setMessageHandler(new ErrorAndMapHandler(api, 1));
            new BasicMessageChannel(messenger, prefix + "getInt").setMessageHandler(new CallableHandler(api));
        }
    }
}
