package app.flow

/**
 * Stateless action for callers that need a callback with no effect; use the shared instance.
 */
class NoOpAction : () -> Unit {

    override fun invoke() {
        // Intentionally empty.
    }

    companion object {
        val instance: NoOpAction = NoOpAction()
    }
}
