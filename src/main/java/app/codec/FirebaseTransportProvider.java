/*
 * Injection provider whose get asks the runtime transport factory for a transport named
 * FIREBASE_ML_SDK. That transport uses JSON encoding and LogEventTransformer.
 */
package app.codec;

import app.inject.InstanceProvider;
import app.transport.Encoding;
import app.transport.TransportFactory;
import app.transport.runtime.RuntimeTransportFactory;

public final class FirebaseTransportProvider implements InstanceProvider {

  public final TransportFactory transport;

  public FirebaseTransportProvider(final RuntimeTransportFactory transport) {
    this.transport = transport;
  }

  @Override
  public final Object get() {
    // A new Encoding is built on every get call, so each call makes a fresh getTransport request.
    final Encoding jsonEncoding = new Encoding("json");
    final LogEventTransformer transformer = LogEventTransformer.INSTANCE;
    return this.transport.getTransport("FIREBASE_ML_SDK", jsonEncoding, transformer);
  }
}
