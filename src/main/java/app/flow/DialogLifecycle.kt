package app.flow

import androidx.appcompat.app.AppCompatActivity as DialogController

/**
 * Attaches a DialogController and provides a destroy hook for cleanup.
 */
interface DialogLifecycle {
    fun attachDialog(controller: DialogController)

    fun onDestroy()
}
