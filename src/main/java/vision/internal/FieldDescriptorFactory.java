package vision.internal;

/**
 * Starts a field descriptor's properties: a map of one annotation type to its annotation.
 */
import java.util.HashMap;

public final class FieldDescriptorFactory {
    private FieldDescriptorFactory() {
    }

    public static HashMap create(Class annotationType, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(annotationType, annotation);
        return properties;
    }
}
