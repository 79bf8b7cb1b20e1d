// The shrunk name of firebase-encoders' FieldDescriptor, built from a name and its properties (annotation type to
// annotation); it hands on to the served FieldDescriptor.
package xc;

import com.google.firebase.encoders.FieldDescriptor;
import java.lang.annotation.Annotation;
import java.util.Map;

public final class c_2 {
    public final FieldDescriptor descriptor;

    public c_2(String name, Map<?, ?> properties) {
        FieldDescriptor.Builder builder = FieldDescriptor.builder(name);
        for (Object property : properties.values()) {
            builder.withProperty((Annotation) property);
        }
        this.descriptor = builder.build();
    }

    @Override
    public String toString() {
        return descriptor.toString();
    }
}
