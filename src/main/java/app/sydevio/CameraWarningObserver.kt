package app.sydevio

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import io.p100.app.R

/**
 * The document camera screen's answer to the camera becoming unusable (the view model's camera
 * warning turning true): a camera failure dialog whose button goes through the screen's
 * settings listener. One dialog at a time; the screen dismisses it when destroyed.
 */
internal class CameraWarningObserver(private val fragment: DocumentCameraPreviewFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value || fragment.activity == null || fragment.cameraDialog?.isShowing == true) return
        val listener = fragment.cameraSettingsListener
        fragment.cameraDialog = AlertDialog.Builder(fragment.requireContext(), R.style.GallazaStyleAlertDialog)
            .setTitle(R.string.gallaza_alert_camera_failure_title)
            .setMessage(R.string.gallaza_alert_camera_failure_message)
            .setPositiveButton(android.R.string.ok) { dialog, which -> listener(dialog, which) }
            .create()
        fragment.cameraDialog?.show()
    }
}
