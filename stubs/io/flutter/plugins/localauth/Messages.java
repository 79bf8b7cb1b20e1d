// Stand-in for local_auth_android's Pigeon-generated LocalAuthApi: its channels, and the handler body that the
// first commit's merged handler class calls by this name. The auth result goes back as its enum name.
package io.flutter.plugins.localauth;

import static dev.flutter.pigeon.Replies.answer;
import static dev.flutter.pigeon.Replies.args;

import java.util.Map;

import dev.flutter.pigeon.Replies;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class Messages {
    private Messages() {
    }

    public interface LocalAuthApi {
        Boolean isDeviceSupported();

        /** options: {biometricOnly}; strings: {reason, signInTitle, cancelButton}. */
        void authenticate(Map<String, Object> options, Map<String, Object> strings, Replies.Result<String> result);

        static void handleMessage(LocalAuthApi api, Object message, BasicMessageChannel.Reply reply) {
            Replies.<String>answerLater(reply, result -> api.authenticate((Map<String, Object>) args(message).get(0), (Map<String, Object>) args(message).get(1), result));
        }

        static void setUp(BinaryMessenger messenger, LocalAuthApi api) {
            String prefix = "dev.flutter.pigeon.local_auth_android.LocalAuthApi.";
            new BasicMessageChannel(messenger, prefix + "authenticate").setMessageHandler(new LocalAuthMessageHandler(api, 0));
            // No merged handler class of the first commit serves this one.
            new BasicMessageChannel(messenger, prefix + "isDeviceSupported").setMessageHandler((message, reply) -> answer(reply, api::isDeviceSupported));
        }
    }
}
