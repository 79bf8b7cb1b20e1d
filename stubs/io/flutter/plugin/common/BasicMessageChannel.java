// Stand-in for Flutter's BasicMessageChannel (the Pigeon-generated APIs' channel): registers its handler on the
// messenger under the channel's name, and sends messages to the Dart side through the messenger.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, message, reply);
    }

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }
}
