package app.camera2

/**
 * A capture's completion callback: the callback, run once its capture is done, tells its
 * listener that the capture completed.
 */
class CaptureController {
    fun interface Listener {
        fun onComplete()
    }

    class Callback(@JvmField val listener: Listener)
}
