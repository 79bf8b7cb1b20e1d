/*
 * Encoder for SafeIdentifier that writes its state through the context under a single descriptor
 * named format, whose properties carry protobuf tag 1 with default integer encoding.
 */
package app.codec;

import java.io.IOException;
import java.util.HashMap;

public final class TransactionEncoder implements xc.d_2 {
    public static final TransactionEncoder INSTANCE = new TransactionEncoder();
    public static final xc.c_2 FORMAT_KEY;

    static {
        HashMap properties = androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(1, IntegerEncoding.DEFAULT));
        FORMAT_KEY = new xc.c_2("format", androidx.compose.foundation.n0_2.b(properties));
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        SafeIdentifier safeIdentifier = (SafeIdentifier) value;
        xc.e_2 context = (xc.e_2) encoderContext;
        ValueHolder state = safeIdentifier.state;
        // The one field written; a null value fails earlier, on the state read.
        context.g(FORMAT_KEY, state);
    }
}
