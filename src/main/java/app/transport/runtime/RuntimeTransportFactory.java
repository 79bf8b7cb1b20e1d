package app.transport.runtime;

/**
 * The TransportFactory of the transport runtime.
 */
import app.transport.TransportFactory;

public interface RuntimeTransportFactory extends TransportFactory {
}
