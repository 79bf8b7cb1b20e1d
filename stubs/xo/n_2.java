// Adapter under a shrunk name for kotlin.jvm.internal.Intrinsics: the first commit's Java code calls its
// members by their shrunk names, and this hands each on to the real Kotlin runtime.
package xo;

import kotlin.jvm.internal.Intrinsics;

public final class n_2 {
    private n_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
