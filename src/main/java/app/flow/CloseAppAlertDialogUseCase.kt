package app.flow

/**
 * Asks the user to confirm closing the SDK. AbortIdentificationDialog implements it.
 */
interface CloseAppAlertDialogUseCase {
    fun onConfirm()
}
