package app.flow

import dialog.DialogController

/**
 * Attaches a DialogController and provides a destroy hook for cleanup.
 */
interface DialogLifecycle {
    fun attachDialog(controller: DialogController)

    fun onDestroy()
}
