/*
 * Passes any licence request error to the owner's error handling, with null as the first argument.
 */
package app.liveness2

internal class LicenseErrorHandler(
    private val owner: LivenessLicenseRequester) :
    (Throwable) -> Unit {

    override fun invoke(
        it: Throwable
    ) {
        owner.handleErrorUseCase.handleError(null, it)
    }
}
