package app.encoding;

/**
 * A field's tag number and integer encoding (a NumberEncoding or a Policy), as a Sample annotation.
 */
import java.lang.annotation.Annotation;

public final class Binding implements Sample {
    /** The default integer encoding. */
    public static final NumberEncoding DEFAULT = NumberEncoding.DEFAULT;

    public final int tag;
    public final Enum<?> intEncoding;

    public Binding(int tag, Enum<?> intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Sample.class;
    }
}
