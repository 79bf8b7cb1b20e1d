/*
 * Shares one GoogleApiAvailability instance, fetched at construction. It also declares an error
 * callback taking a code and a message, plus a marker interface with no methods.
 */
package app.plugin.channels;

public final class ChannelCallbacks {
    public final com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();

    @FunctionalInterface
    public interface ErrorCallback {
        void reportError(String code, String message);
    }

    public interface EmptyCallback {}
}
