package app.common

import android.util.Log

/**
 * Writes the referrer code's messages to the Android log.
 */
object LogUtils {
    private const val TAG = "InstallReferrer"

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }
}
