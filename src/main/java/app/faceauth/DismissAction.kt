/*
 * No-argument action that starts the liveness check on the face authentication fragment, like the
 * continue click listener.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2

internal class DismissAction(
    private val fragment: FaceAuthenticationFragmentV2,
) : () -> Unit {
    override fun invoke() {
        fragment.startLivenessCheck()
    }
}
