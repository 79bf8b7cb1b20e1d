// Stand-in for Flutter's messenger: channels register their handlers here by channel name, and the
// launcher, playing the Dart side, looks them up. Messages to the Dart side go to the receiver the launcher sets.
// No bytes cross: calls pass as objects.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();

    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public Object getMessageHandler(String channel) {
        return handlers.get(channel);
    }

    /** The Dart side: receives what the app sends on a channel (none: the message is dropped, as with no listener). */
    public interface Receiver {
        void receive(String channel, Object message, BasicMessageChannel.Reply reply);
    }

    private Receiver dart;

    public void setDartReceiver(Receiver receiver) {
        dart = receiver;
    }

    public void send(String channel, Object message, BasicMessageChannel.Reply reply) {
        if (dart != null) {
            dart.receive(channel, message, reply);
        }
    }
}
