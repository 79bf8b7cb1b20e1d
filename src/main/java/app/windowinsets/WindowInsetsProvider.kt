/*
 * Reads the insets of the window's current metrics from WindowManager and wraps them as
 * WindowInsetsCompat; getCurrentWindowMetrics needs API 30.
 */
package app.windowinsets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

object WindowInsetsProvider {
    fun getCurrentWindowInsets(context: Context): WindowInsetsCompat {
        return WindowInsetsCompat.toWindowInsetsCompat(
            context.getSystemService(WindowManager::class.java)
                .getCurrentWindowMetrics().getWindowInsets()
        )
    }
}
