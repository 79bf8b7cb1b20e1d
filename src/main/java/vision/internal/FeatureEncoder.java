/*
 * Singleton Firebase ObjectEncoder for Feature values. Class initialization builds four field
 * descriptors on EncodedMessage, with protobuf tags 1 through 4, each using AppComponent.DEFAULT.
 */
package vision.internal;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FeatureEncoder implements ObjectEncoder {
    public static final FeatureEncoder INSTANCE = new FeatureEncoder();
    static {
        // Runs once, when the class initializes; the descriptors differ only in their tag number,
        // so adding one means using the next tag, 5.
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(1, AppComponent.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(2, AppComponent.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(3, AppComponent.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(4, AppComponent.DEFAULT)));
    }

    /**
     * The casts throw ClassCastException for anything other than a Feature and an
     * ObjectEncoderContext.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        Feature feature = (Feature) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
