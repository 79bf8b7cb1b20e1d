/*
 * Reacts to Boolean state values: true reruns controller.cancelOrRetry with the stored error and
 * token, and false does nothing.
 */
package identification.flow

internal class ErrorRetryHandler(
    private val controller: IdentificationController,
    private val error: Throwable,
    private val sessionToken: String?
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        if (value) {
            controller.cancelOrRetry(sessionToken, error)
        }
    }
}
