// Adapter under an invented name for kotlin.jvm.internal.Reflection: classOf gives the Kotlin class
// of a Java class, whose simpleName() is KClass.getSimpleName().
package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    public static ClassInfo classOf(Class<?> type) {
        return new ClassInfo(Reflection.getOrCreateKotlinClass(type));
    }

    public static final class ClassInfo {
        private final KClass<?> kotlinClass;

        ClassInfo(KClass<?> kotlinClass) {
            this.kotlinClass = kotlinClass;
        }

        public String simpleName() {
            return kotlinClass.getSimpleName();
        }
    }
}
