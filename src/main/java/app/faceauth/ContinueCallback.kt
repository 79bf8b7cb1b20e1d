package app.faceauth

import android.view.View

/**
 * Click listener that ignores the clicked view and starts the liveness check on the fragment.
 */
class ContinueCallback(
    private val fragment: FaceAuthenticationFragmentV2,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        FaceAuthenticationFragmentV2.startLivenessCheck(fragment)
    }
}
