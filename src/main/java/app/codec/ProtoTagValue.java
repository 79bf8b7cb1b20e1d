package app.codec;

/**
 * A field's tag number and integer encoding, as a ProtoTag annotation.
 */
import java.lang.annotation.Annotation;

public final class ProtoTagValue implements ProtoTag {
    public final int tag;
    public final IntegerEncoding intEncoding;

    public ProtoTagValue(int tag, IntegerEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
