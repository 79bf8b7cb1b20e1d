// Stand-in for shared_preferences_android's Pigeon-generated SharedPreferencesApi (the legacy API): its channels,
// and the handler bodies that the first commit's merged handler classes call by these names.
package io.flutter.plugins.sharedpreferences;

import static dev.flutter.pigeon.Replies.answer;
import static dev.flutter.pigeon.Replies.args;

import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class Messages {
    private Messages() {
    }

    /**
     * Only five writes are served in this stub. The real legacy API also has setDouble, clear and
     * getAll, so stored values can't be read or cleared here.
     */
    public interface SharedPreferencesApi {
        Boolean setString(String key, String value);

        Boolean setBool(String key, Boolean value);

        /**
         * This stub takes a Number; the real generated API takes a Long.
         */
        Boolean setInt(String key, Number value);

        Boolean setStringList(String key, List<String> value);

        Boolean remove(String key);

        static void handleMessage(SharedPreferencesApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.setString((String) args(message).get(0), (String) args(message).get(1)));
        }

        static void processMessage(SharedPreferencesApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.setBool((String) args(message).get(0), (Boolean) args(message).get(1)));
        }

        static void dispatchMessage(SharedPreferencesApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.setInt((String) args(message).get(0), (Number) args(message).get(1)));
        }

        static void relayMessage(SharedPreferencesApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.setStringList((String) args(message).get(0), (List<String>) args(message).get(1)));
        }

        static void routeMessage(SharedPreferencesApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.remove((String) args(message).get(0)));
        }

        static void setUp(BinaryMessenger messenger, SharedPreferencesApi api) {
            String prefix = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
            new BasicMessageChannel(messenger, prefix + "setString").setMessageHandler(new SharedPreferencesMessageHandler(api, 0));
            new BasicMessageChannel(messenger, prefix + "setBool").setMessageHandler(new SharedPreferencesConsumer(api, 0));
            new BasicMessageChannel(messenger, prefix + "setInt").setMessageHandler(new SharedPreferencesWebViewHandler(api, 0));
            new BasicMessageChannel(messenger, prefix + "setStringList").setMessageHandler(new SharedPreferencesWebViewMessageHandler(api, 0));
            new BasicMessageChannel(messenger, prefix + "remove").setMessageHandler(new SharedPreferencesCallbackConsumer(api, 0));
        }
    }
}
