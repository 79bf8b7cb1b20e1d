/*
 * Catch-all ObjectEncoder whose encode writes nothing and always throws EncodingException naming
 * the value's type.
 */
package app.codec;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class FallbackEncoder implements ObjectEncoder {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override
    public final void encode(Object obj, Object ctx) {
        ValueEncoderContext context = (ValueEncoderContext) ctx;
        // obj must be non-null because its class is read for the message; for an anonymous or
        // local class getCanonicalName gives null.
        throw new EncodingException(
                "Couldn't find encoder for type " +
                        obj.getClass().getCanonicalName());
    }
}
