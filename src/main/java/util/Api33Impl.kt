package util

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** Android 13+ part of keeping the app's screens private: no screenshot for the recents list. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object Api33Impl {
    fun onActivityCreated(activity: Activity) {
        activity.setRecentsScreenshotEnabled(false)
    }
}
