package app.codec;

/**
 * A field's tag number and integer encoding, as a FieldTag annotation.
 */
import java.lang.annotation.Annotation;

public final class FieldTagValue implements FieldTag {
    public final int tag;
    public final TagEncoding intEncoding;

    public FieldTagValue(int tag, TagEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
