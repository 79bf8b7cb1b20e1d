package capture

/**
 * Told when a partner's document rotation order got the final capture step appended
 * (InitialDataMapper); it keeps whether the loaded session uses that step.
 */
object CaptureStepNotifier {
    @Volatile
    var captureStepAdded = false
        private set

    fun onCaptureStepAdded() {
        captureStepAdded = true
    }
}
