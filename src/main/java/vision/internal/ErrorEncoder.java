/*
 * Singleton Firebase ObjectEncoder for ErrorUiHandler values. Class initialization builds three
 * field descriptors on EncodedMessage, with protobuf tags 1, 2 and 3, each using
 * AppComponent.DEFAULT.
 */
package vision.internal;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEncoder implements ObjectEncoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();
    static {
        // Runs once, when the class initializes; the three descriptors differ only in their tag
        // number.
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(1, AppComponent.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(2, AppComponent.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(FieldDescriptorFactory.create(EncodedMessage.class, new ProtobufAnnotation(3, AppComponent.DEFAULT)));
    }

    /**
     * The casts throw ClassCastException for anything other than an ErrorUiHandler and an
     * ObjectEncoderContext.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        ErrorUiHandler error = (ErrorUiHandler) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
