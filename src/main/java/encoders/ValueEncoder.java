package encoders;

/**
 * Takes the one value of a field.
 */
import java.io.IOException;

public interface ValueEncoder {
    ValueEncoder add(String value) throws IOException;

    ValueEncoder add(boolean value) throws IOException;
}
