package app.flow

import base.ThemedActivityContext as DialogController

/**
 * Attaches a DialogController and provides a destroy hook for cleanup.
 */
interface DialogLifecycle {
    fun attachDialog(controller: DialogController)

    fun onDestroy()
}
