package app.faceauth

/**
 * No-argument callback that starts the liveness check on the fragment, same as ContinueCallback.
 */
class DismissAction(
    private val fragment: FaceAuthenticationFragmentV2,
) : () -> Unit {
    override fun invoke() {
        FaceAuthenticationFragmentV2.startLivenessCheck(fragment)
    }
}
