package app.flow

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows and hides the activity's progress dialog as the view model asks. DialogLifecycleHandler
 * implements it.
 */
interface DialogController {
    fun attachDialog(activity: AppCompatActivity)
    fun onDestroy()
}
