// The shrunk outline that ends a firebase-encoders FieldDescriptor.Builder: an unmodifiable copy of its properties.
package androidx.compose.ui.graphics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class l0_2 {
    private l0_2() {
    }

    public static Map b(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
