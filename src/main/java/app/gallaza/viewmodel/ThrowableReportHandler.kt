/*
 * Passes every throwable to the view model's error handler, with null first.
 */
package app.gallaza.viewmodel

class ThrowableReportHandler(private val viewModel: GallazaFlowViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) { viewModel.errorHandler.handleError(null, it) }
}
