package app.flow

/**
 * Restores the error UI after a restart. ErrorUiBinder implements it.
 */
interface ErrorUiHandler {
    fun onRestart()
}
