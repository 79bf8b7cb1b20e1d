/*
 * Keeps one shared ValueEncoder for ImageRecord values. On class load it registers Sample.class
 * once, with binding 1 under Policy.DEFAULT, through ClassRegistry.of and l0_2.b.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class ShortEncoder implements ValueEncoder {
    public static final ShortEncoder INSTANCE = new ShortEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not an ImageRecord raises ClassCastException here.
        ImageRecord imageRecord = (ImageRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }

    static {
        Class<Sample> cls = Sample.class;
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(1, Policy.DEFAULT)));
    }
}
