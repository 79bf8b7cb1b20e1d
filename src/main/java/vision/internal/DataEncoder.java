package vision.internal;

/**
 * Where a ValueEncoderContext writes its one value, under its field.
 */
import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public interface DataEncoder {
    void encodeString(FieldDescriptor field, String value, boolean nullsAllowed) throws IOException;

    void encodeInt(FieldDescriptor field, int value, boolean nullsAllowed) throws IOException;
}
