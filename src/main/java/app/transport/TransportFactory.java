package app.transport;

/**
 * Makes the transports that send events to a named backend.
 */
public interface TransportFactory {
    /** The transport of the named backend, sending payloads in encoding after transformer has turned them into bytes. */
    Object getTransport(String name, Encoding encoding, Object transformer);
}
