/*
 * Forwards one string or boolean value to an EncodingSink under the current fieldDescriptor and
 * inlineValue flag; any add after the first fails with an EncodingException.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import encoders.ValueContext;
import java.io.IOException;

public final class ValueEncoderContext implements ValueContext {
    /**
     * The constructor leaves this unset, so callers assign it before calling add; it is passed to
     * the sink as it stands.
     */
    public FieldDescriptor fieldDescriptor;
    public final EncodingSink objectEncoder;
    public boolean hasValue = false;
    public boolean inlineValue = false;

    public ValueEncoderContext(EncodingSink objectEncoder) {
        this.objectEncoder = objectEncoder;
    }

    @Override
    public final ValueContext add(String value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // Set before the sink call, so a write that throws still leaves the context marked as
        // used.
        hasValue = true;
        objectEncoder.addString(fieldDescriptor, value, inlineValue);
        return this;
    }

    @Override
    public final ValueContext add(boolean value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        // The boolean reaches the sink as an int, 1 for true and 0 for false.
        objectEncoder.addBoolean(fieldDescriptor, value ? 1 : 0, inlineValue);
        return this;
    }
}
