package app.flow

/**
 * Asks the user to confirm restarting the identification; onDestroy dismisses the dialog.
 * RestartDialogController implements it.
 */
interface RestartListener_Dismissible {
    fun onRestart()
    fun onDestroy()
}
