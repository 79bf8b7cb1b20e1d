package app.faceauth

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so every back press is consumed while this is registered.
 */
class ResultsBackPressedCallback : OnBackPressedCallback(true) {
    @SuppressLint("LongLogTag")
    override fun handleOnBackPressed() {
        // Consumes back presses so the results screen cannot be left this way.
    }
}
