package app.flow

/**
 * Starts observing the liveness results. ResultObserverBinder implements it.
 */
interface ResultObserverSetup {
    fun run()
}
