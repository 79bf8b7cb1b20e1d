// The shrunk name of firebase-encoders' ObjectEncoderContext: add(FieldDescriptor, Object) shrunk to g, which hands
// on to the served add.
package xc;

import java.io.IOException;

public interface e_2 extends com.google.firebase.encoders.ObjectEncoderContext {
    default e_2 g(c_2 field, Object value) throws IOException {
        add(field.descriptor, value);
        return this;
    }
}
