/*
 * Passes any Throwable to errorUseCase.handleError with a null first argument.
 */
package app.functional

internal class RedirectErrorHandler(val dependencies: IdentificationRedirectDependencies) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        dependencies.errorUseCase.handleError(null, e)
    }
}
