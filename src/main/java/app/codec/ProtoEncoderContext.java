package app.codec;

/**
 * The protobuf encoding's text charset and the fields of a map entry.
 */
import java.nio.charset.Charset;
import java.util.HashMap;

public final class ProtoEncoderContext {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    /** A map entry's key: field 1. */
    public static final xc.c_2 MAP_KEY = field("key", 1);
    /** A map entry's value: field 2. */
    public static final xc.c_2 MAP_VALUE = field("value", 2);

    private ProtoEncoderContext() {
    }

    private static xc.c_2 field(String name, int tag) {
        HashMap properties = new HashMap();
        properties.put(ProtoTag.class, new ProtoTagValue(tag, IntegerEncoding.DEFAULT));
        return new xc.c_2(name, properties);
    }
}
