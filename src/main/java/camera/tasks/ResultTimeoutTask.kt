package camera.tasks

import app.sydevio.DocumentCameraFragment

/**
 * Posted when a captured document photo goes to cropping: if the crop has not finished the capture
 * by then, the capture is marked complete (as the face camera does after 4 s). [kind] is the
 * caller's variant number; the document camera uses 1.
 */
class ResultTimeoutTask(private val fragment: DocumentCameraFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.cameraCroppingViewModel.captureCompleted(true)
    }
}
