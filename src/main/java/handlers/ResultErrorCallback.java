package handlers;

import app.plugin.channels.ChannelCallbacks;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the Dart call with an error, with no details.
 */
public final class ResultErrorCallback implements ChannelCallbacks.ErrorCallback {
    public final Object target;
    public final int kind;

    public ResultErrorCallback(Object result, int kind) {
        this.target = result;
        this.kind = kind;
    }

    @Override
    public void reportError(String code, String message) {
        ((MethodChannel.Result) target).error(code, message, null);
    }
}
