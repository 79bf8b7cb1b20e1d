/*
 * Given true, schedules captureCompleted(true) on the fragment's captureDelayHandler after 4000
 * ms; false and null do nothing.
 */
package app.camera

internal class AutoCaptureHandler(
    private val fragment: FaceCaptureFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(shouldCapture: Boolean?) {
        shouldCapture?.let {
            if (it) {
                fragment.captureDelayHandler.postDelayed({
                    fragment.cameraCroppingViewModel.captureCompleted(true)
                }, 4000L)
            }
        }
    }
}
