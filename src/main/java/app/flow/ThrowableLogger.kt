/*
 * Forwards any Throwable to the main view model's error handler, passing null as the first
 * argument.
 */
package app.flow

class ThrowableLogger(wrapper: ViewModelHolder) : Function1<Throwable, Unit> {
    val source = wrapper

    override fun invoke(t: Throwable) {
        source.gallazaMainViewModel.errorHandler.handleError(null, t)
    }
}
