package app.codec;

/**
 * A field's tag number and integer encoding, as a FieldTag annotation.
 */
import java.lang.annotation.Annotation;

public final class ResolutionMode implements FieldTag {
    public final int tag;
    public final DefaultStyle intEncoding;

    public ResolutionMode(int tag, DefaultStyle intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
