package app.encoding;

/**
 * Where a ValueEncoderContext writes its one value, under its field (a boolean as 1 or 0).
 */
import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public interface EncodingSink {
    void addString(FieldDescriptor field, String value, boolean inline) throws IOException;

    void addBoolean(FieldDescriptor field, int value, boolean inline) throws IOException;
}
