package app.sydevio

/**
 * Posted shortly after the camera was (re)bound: a camera that is still not bound goes through the
 * fragment's camera-error path (retries, then the error dialog).
 */
class CameraCheckTask(private val fragment: DocumentCameraFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded && fragment.cameraSettings == null) {
            fragment.handleCameraError(Throwable("cameraNotBound"))
        }
    }
}
