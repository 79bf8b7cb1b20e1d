// Stand-in for Flutter's messenger: channels register their handlers here by channel name, and the
// launcher, playing the Dart side, looks them up. No bytes cross: calls pass as objects.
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
}
