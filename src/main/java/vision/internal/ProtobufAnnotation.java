package vision.internal;

/**
 * A field's tag number and integer encoding, as a EncodedMessage annotation.
 */
import java.lang.annotation.Annotation;

public final class ProtobufAnnotation implements EncodedMessage {
    public final int tag;
    public final AppComponent intEncoding;

    public ProtobufAnnotation(int tag, AppComponent intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return EncodedMessage.class;
    }
}
