/*
 * Singleton Firebase ObjectEncoder for Metric values. Class initialization builds two field
 * descriptors on EncodedMessage, with protobuf tags 1 and 2.
 */
package vision.internal;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricEncoder implements ObjectEncoder {
    public static final MetricEncoder INSTANCE = new MetricEncoder();
    static {
        // Runs once, when the class initializes; both descriptors use AppComponent.DEFAULT.
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(1, AppComponent.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(2, AppComponent.DEFAULT)));
    }

    /**
     * The casts throw ClassCastException unless given a Metric and an ObjectEncoderContext.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        Metric metric = (Metric) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
