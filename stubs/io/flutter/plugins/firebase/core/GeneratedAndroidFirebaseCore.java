// Stand-in for firebase_core's Pigeon-generated APIs: their channels, and the handler bodies that the first
// commit's merged handler classes call by these names. Options and answers are maps with Pigeon's field names.
package io.flutter.plugins.firebase.core;

import static dev.flutter.pigeon.Replies.answer;
import static dev.flutter.pigeon.Replies.args;

import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class GeneratedAndroidFirebaseCore {
    private GeneratedAndroidFirebaseCore() {
    }

    /**
     * Synchronous here and without optionsFromResource; the real generated API answers through a
     * Result and can also read options from resources.
     */
    public interface FirebaseCoreHostApi {
        Map<String, Object> initializeApp(String appName, Map<String, Object> options);

        List<Map<String, Object>> initializeCore();

        static void handleMessage(FirebaseCoreHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> api.initializeApp((String) args(message).get(0), (Map<String, Object>) args(message).get(1)));
        }

        static void dispatchMessage(FirebaseCoreHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, api::initializeCore);
        }

        static void setUp(BinaryMessenger messenger, FirebaseCoreHostApi api) {
            new BasicMessageChannel(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp")
                    .setMessageHandler(new FirebaseCoreMessageHandler(api, 0));
            new BasicMessageChannel(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeCore")
                    .setMessageHandler(new FirebaseCoreCallbackHandler(api, 0));
        }
    }

    /**
     * Only data collection is served in this stub; the real API also sets resource management and
     * deletes apps.
     */
    public interface FirebaseAppHostApi {
        void setAutomaticDataCollectionEnabled(String appName, Boolean enabled);

        static void handleMessage(FirebaseAppHostApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, () -> {
                api.setAutomaticDataCollectionEnabled((String) args(message).get(0), (Boolean) args(message).get(1));
                return null;
            });
        }

        static void setUp(BinaryMessenger messenger, FirebaseAppHostApi api) {
            new BasicMessageChannel(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.setAutomaticDataCollectionEnabled")
                    .setMessageHandler(new FirebaseAppMessageHandler(api, 0));
        }
    }
}
