/*
 * Passes any error that reaches the subscriber to the identification controller, with null as its
 * first argument.
 */
package app.digitid.session

internal class ErrorHandler(private val presenter: DigitIdVerificationPresenter) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.errorUseCase.handleError(null, t)
    }
}
