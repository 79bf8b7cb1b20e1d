package facedetection

/** Lets the face detector take frames again after the pause that follows a face inside the oval. */
internal class ReadyForNextFrameRunnable(private val controller: FaceDetectionController) : Runnable {
    override fun run() {
        controller.isReadyForNextFrame.set(true)
    }
}
