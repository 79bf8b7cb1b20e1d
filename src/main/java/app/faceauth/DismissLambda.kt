/*
 * Close action chosen by kind. Kind 0 runs the face authentication activity's close alert dialog
 * use case. Any other kind dismisses the privacy policy fragment's dialog, if there is one, and
 * then closes the privacy policy. The argument is ignored, and the target must match the branch's
 * cast.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import ui.privacypolicy.PrivacyPolicyFragment
import kotlin.jvm.internal.Lambda

class DismissLambda(
    private val target: GallazaAppBarFragmentAlt,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FaceAuthenticationFragmentV2
                (fragment.activity as FaceAuthenticationActivity).closeFaceAuthenticationAlertDialogUseCase.run()
            }
            else -> {
                val fragment = target as PrivacyPolicyFragment
                fragment.dialog?.dismiss()
                fragment.closePrivacyPolicy()
            }
        }
    }
}
