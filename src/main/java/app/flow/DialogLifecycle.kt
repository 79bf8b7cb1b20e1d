package app.flow

import androidx.appcompat.app.AppCompatActivity

/**
 * Attaches an AppCompatActivity and provides a destroy hook for cleanup.
 */
interface DialogLifecycle {
    fun attachDialog(controller: AppCompatActivity)

    fun onDestroy()
}
