package app.liveness2

/**
 * Single entry point for wiring liveness error observation. JalvoLiaErrorObserver implements it.
 */
interface ErrorObserverBinder {
    fun observeErrors()
}
