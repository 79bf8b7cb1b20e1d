/*
 * Singleton zero-argument callback that does nothing, for callers that require a function.
 */
package app.ui.callbacks

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
