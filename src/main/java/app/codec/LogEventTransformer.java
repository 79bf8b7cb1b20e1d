package app.codec;

/**
 * The transformer that FirebaseTransportProvider passes for the ML SDK's log events.
 */
public final class LogEventTransformer {
    public static final LogEventTransformer INSTANCE = new LogEventTransformer();

    private LogEventTransformer() {
    }
}
