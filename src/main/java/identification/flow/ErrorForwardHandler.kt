/*
 * Passes any Throwable to controller.cancelOrRetry together with the possibly null session token.
 */
package identification.flow

internal class ErrorForwardHandler(
    private val controller: IdentificationController,
    private val sessionToken: String?
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        controller.cancelOrRetry(sessionToken, error)
    }
}
