package app.encoding;

/**
 * A field's tag number and integer encoding, as a Sample annotation.
 */
import java.lang.annotation.Annotation;

public final class FieldTag implements Sample {
    public final int tag;
    public final NumberEncoding intEncoding;

    public FieldTag(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Sample.class;
    }
}
