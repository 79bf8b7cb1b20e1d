/*
 * Forwards any throwable to the view model's error handler, with null as the first argument.
 */
package app.gallaza.viewmodel

class ThrowableLogHandler(private val viewModel: GallazaFlowViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.errorHandler.handleError(null, it)
    }
}
