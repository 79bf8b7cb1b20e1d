// The shrunk outline that starts a firebase-encoders FieldDescriptor's properties: a map of one annotation type to
// its annotation.
package androidx.compose.ui.graphics;

import java.util.HashMap;

public final class k0_2 {
    private k0_2() {
    }

    public static HashMap b(Class annotationType, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(annotationType, annotation);
        return properties;
    }
}
