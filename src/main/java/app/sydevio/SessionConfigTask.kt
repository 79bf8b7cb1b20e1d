package app.sydevio

/**
 * Auto-capture, posted 2 s after the camera starts on a step that allows it: starts the automatic
 * document detection. [kind] is the caller's variant number; the document camera uses 0.
 */
class SessionConfigTask(private val fragment: DocumentCameraFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.detectionController?.start()
    }
}
