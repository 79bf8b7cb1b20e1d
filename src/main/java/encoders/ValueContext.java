package encoders;

/**
 * Takes the one value of a field.
 */
import java.io.IOException;

public interface ValueContext {
    ValueContext add(String value) throws IOException;

    ValueContext add(boolean value) throws IOException;
}
