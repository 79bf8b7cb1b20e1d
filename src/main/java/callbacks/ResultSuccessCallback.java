package callbacks;

import app.plugin.channels.ChannelCallbacks;

/**
 * Holds the Dart call's result until the Play services task succeeds; AsyncApiMessageHandler answers
 * it then.
 */
public final class ResultSuccessCallback implements ChannelCallbacks.EmptyCallback {
    public final Object target;
    public final int kind;

    public ResultSuccessCallback(Object result, int kind) {
        this.target = result;
        this.kind = kind;
    }
}
