package app.plugin.channels;

public final class ChannelCallbacks {
    /**
     * Single instance shared by every call in GoogleApiAvailabilityHandler.
     */
    public final d8.d_2 availability = d8.d_2.e;

    @FunctionalInterface
    public interface ErrorCallback {
        void reportError(String code, String message);
    }

    public interface EmptyCallback {}
}
