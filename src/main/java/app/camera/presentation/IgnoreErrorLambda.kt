/*
 * Error callback that discards every Throwable, null included, and does nothing else.
 */
package app.camera.presentation

object IgnoreErrorLambda : Function1<Throwable?, Unit> {

    override fun invoke(p1: Throwable?) {
        // intentionally ignored
    }
}
