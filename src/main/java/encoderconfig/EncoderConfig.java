package encoderconfig;

/**
 * Takes the encoder of each type.
 */
import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, ObjectEncoder encoder);
}
