// Stand-in for path_provider_android's Pigeon-generated PathProviderApi: its channels, and the handler bodies
// that the first commit's merged handler classes call by these names.
package io.flutter.plugins.pathprovider;

import static dev.flutter.pigeon.Replies.answer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class Messages {
    private Messages() {
    }

    public interface PathProviderApi {
        String getTemporaryPath();

        String getApplicationSupportPath();

        String getApplicationDocumentsPath();

        static void handleMessage(PathProviderApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, api::getTemporaryPath);
        }

        static void dispatchMessage(PathProviderApi api, Object message, BasicMessageChannel.Reply reply) {
            answer(reply, api::getApplicationSupportPath);
        }

        static void setUp(BinaryMessenger messenger, PathProviderApi api) {
            String prefix = "dev.flutter.pigeon.path_provider_android.PathProviderApi.";
            new BasicMessageChannel(messenger, prefix + "getTemporaryPath").setMessageHandler(new PathProviderMessageHandler(api, 0));
            new BasicMessageChannel(messenger, prefix + "getApplicationSupportPath").setMessageHandler(new PathProviderWebViewHandler(api, 0));
            // No merged handler class of the first commit serves this one.
            new BasicMessageChannel(messenger, prefix + "getApplicationDocumentsPath")
                    .setMessageHandler((message, reply) -> answer(reply, api::getApplicationDocumentsPath));
        }
    }
}
