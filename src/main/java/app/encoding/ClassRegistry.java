package app.encoding;

/**
 * Starts a field descriptor's properties: a map of one annotation type to its annotation.
 */
import java.util.HashMap;

public final class ClassRegistry {
    private ClassRegistry() {
    }

    public static HashMap bind(Class annotationType, Object annotation) {
        return register(annotationType, annotation);
    }

    public static HashMap of(Class annotationType, Object annotation) {
        return register(annotationType, annotation);
    }

    public static HashMap register(Class annotationType, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(annotationType, annotation);
        return properties;
    }
}
