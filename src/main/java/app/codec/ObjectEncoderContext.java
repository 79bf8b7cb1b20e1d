package app.codec;

/**
 * Where a ValueEncoderContext writes its one value, under its field.
 */
import java.io.IOException;

public interface ObjectEncoderContext {
    void encodeValue(xc.c_2 field, String value, boolean inline) throws IOException;

    void encodeInt(xc.c_2 field, int value, boolean inline) throws IOException;
}
