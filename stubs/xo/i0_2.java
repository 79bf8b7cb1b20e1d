// Adapter under a shrunk name for kotlin.jvm.internal.Reflection: `a` gives the Kotlin class of a
// Java class, whose `u()` is its qualified name (KClass.getQualifiedName()).
package xo;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class i0_2 {
    private i0_2() {
    }

    public static ClassRef a(Class<?> type) {
        return new ClassRef(Reflection.getOrCreateKotlinClass(type));
    }

    public static final class ClassRef {
        private final KClass<?> kotlinClass;

        ClassRef(KClass<?> kotlinClass) {
            this.kotlinClass = kotlinClass;
        }

        public String u() {
            return kotlinClass.getQualifiedName();
        }
    }
}
