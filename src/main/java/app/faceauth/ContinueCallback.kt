/*
 * Click listener that starts the liveness check on the face authentication fragment, whichever
 * view was clicked.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2
import android.view.View

internal class ContinueCallback(
    private val fragment: FaceAuthenticationFragmentV2,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.startLivenessCheck()
    }
}
