// Adapter under an invented name for kotlin.jvm.internal.Intrinsics: checkParameter is
// checkNotNullParameter.
package runtime;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
