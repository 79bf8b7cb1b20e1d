/*
 * Action chosen by kind. Kind 0 shows the failed result on the face authentication fragment, but
 * only when the argument is true. Any other kind dismisses the privacy policy fragment's dialog
 * whatever the argument.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2
import app.ui.appbar.GallazaAppBarFragmentAlt
import ui.privacypolicy.PrivacyPolicyFragment
import kotlin.jvm.internal.Lambda

class ToggleLambda(
    private val target: GallazaAppBarFragmentAlt,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FaceAuthenticationFragmentV2
                // In kind 0 the argument must be a non-null Boolean, otherwise the cast throws.
                if (p1 as Boolean) {
                    fragment.showFailedResult()
                }
            }
            else -> (target as PrivacyPolicyFragment).dialog?.dismiss()
        }
    }
}
