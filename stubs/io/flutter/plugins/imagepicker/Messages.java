// Stand-in for image_picker_android's Pigeon-generated ImagePickerApi: its channel, and the handler body that the
// first commit's merged handler class calls by this name.
package io.flutter.plugins.imagepicker;

import static dev.flutter.pigeon.Replies.args;

import java.util.List;
import java.util.Map;

import dev.flutter.pigeon.Replies;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class Messages {
    private Messages() {
    }

    public interface ImagePickerApi {
        /** source: {type: "gallery" or "camera"}; generalOptions: {allowMultiple}. Answers the picked files' paths. */
        void pickImages(Map<String, Object> source, Map<String, Object> generalOptions, Replies.Result<List<String>> result);

        static void handleMessage(ImagePickerApi api, Object message, BasicMessageChannel.Reply reply) {
            Replies.<List<String>>answerLater(reply, result -> api.pickImages((Map<String, Object>) args(message).get(0), (Map<String, Object>) args(message).get(1), result));
        }

        static void setUp(BinaryMessenger messenger, ImagePickerApi api) {
            // Its merged handler class, ImagePickerMessageHandler, is not built yet.
            new BasicMessageChannel(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages")
                    .setMessageHandler((message, reply) -> handleMessage(api, message, reply));
        }
    }
}
