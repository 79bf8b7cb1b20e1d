// Adapter under an invented name for Kotlin's Throwable.stackTraceToString() (kotlin.ExceptionsKt).
package errors;

import kotlin.ExceptionsKt;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static String stackTraceToString(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
