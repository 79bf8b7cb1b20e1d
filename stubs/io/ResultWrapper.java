// Adapter under an invented name for Kotlin's Result: failure(cause) is Result.failure, the value a
// failed result holds (kotlin.ResultKt.createFailure).
package io;

public final class ResultWrapper {
    private ResultWrapper() {
    }

    public static Object failure(Throwable cause) {
        return kotlin.ResultKt.createFailure(cause);
    }
}
