/*
 * Acts on the index given at construction. Index 0 stores the received Step2 as the capture
 * fragment's current step. Any other index handles a View event on a FaceAuthenticationActivity.
 */
package app.zallelix

import android.view.View

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

import app.flow4.Step2

class FaceAuthLambda(private val caseIndex: Int, private val capture: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val step = p1 as Step2
                val i = capture as GallazaCaptureFragment
                i.currentStep = step
            }
            else -> {
                val it = p1 as View
                val f = capture as FaceAuthenticationActivity
                val dialog = f.dialog
                // Any open dialog is dismissed first. Then ACTIVE_LIVENESS, compared by identity,
                // posts the onboarding event, and every other method posts the result event.
                dialog?.dismiss()

                if (f.gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod === FaceAuthenticationMethod.ACTIVE_LIVENESS) {
                    f.faceAuthenticationViewModel.onBoardingEvent.setValue(Event(true))
                } else {
                    f.faceAuthenticationViewModel.resultEvent.setValue(Event(true))
                }
            }
        }
    }
}
