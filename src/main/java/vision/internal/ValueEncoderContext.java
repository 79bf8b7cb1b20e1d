/*
 * ValueEncoder that forwards exactly one value to a DataEncoder, under the field descriptor held
 * in output. Nothing here clears valueWritten, so a second add of either kind throws
 * EncodingException. output must be set before the first add.
 */
package vision.internal;

import java.io.IOException;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import encoders.ValueEncoder;

public final class ValueEncoderContext implements ValueEncoder {
    public FieldDescriptor output;
    public boolean valueWritten = false;
    public boolean nullsAllowed = false;
    public final DataEncoder encoder;

    public ValueEncoderContext(DataEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueEncoder add(String value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        // nullsAllowed is passed through unchanged, so the DataEncoder decides how a null string
        // is handled.
        encoder.encodeString(output, value, nullsAllowed);
        return this;
    }

    @Override
    public final ValueEncoder add(boolean value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        // A boolean is encoded as an int: true as 1, false as 0.
        encoder.encodeInt(output, value ? 1 : 0, nullsAllowed);
        return this;
    }
}
