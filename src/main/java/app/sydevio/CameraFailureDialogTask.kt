package app.sydevio

/**
 * Posted to the UI thread when a frame could not be taken as the document photo: the failure goes
 * through the fragment's camera-error path (retries, then the camera failure dialog).
 */
class CameraFailureDialogTask(private val fragment: DocumentCameraFragment) : Runnable {
    override fun run() {
        fragment.handleCameraError(Throwable("camera_error_frame_capture"))
    }
}
