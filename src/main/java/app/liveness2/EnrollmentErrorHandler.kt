/*
 * Turns any enrollment failure into EnrollmentResult.NoResponse for the callback, and the
 * Throwable itself is not passed on.
 */
package app.liveness2

import app.liveness.enrollment.EnrollmentResponse as EnrollmentResult

internal class EnrollmentErrorHandler(private val callback: EnrollmentResponseHandler2) :
    (Throwable) -> Unit {
    override fun invoke(
        it: Throwable
    ) {
        callback(EnrollmentResult.NoResponse)
    }
}
