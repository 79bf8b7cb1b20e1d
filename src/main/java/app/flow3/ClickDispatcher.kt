/*
 * Routes a click to one of two screens, chosen by the integer type. Type 0 locks the captcha
 * screen's controls, blocks back presses and submits the typed answer as a captcha MFA response.
 * Any other value logs a manual-approved continue and sends the SDK result from the
 * approved-status screen. The target must be the fragment subtype matching the type, or the cast
 * throws.
 */
package app.flow3

import android.view.View
import androidx.activity.addCallback
import app.identification.results.ApprovedStatusFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum

class ClickDispatcher(
    val target: GallazaAppBarFragmentAlt,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 selects the captcha branch; every other value, negative ones included, casts
        // target to ApprovedStatusFragment and throws ClassCastException on a mismatch.
        when (type) {
            0 -> {
                val fragment = target as MfaCaptchaFragment

                // Controls are disabled before submitting, so a second tap or an edited answer
                // cannot be sent while the loading animation shows.
                fragment.continueButton.isEnabled = false
                fragment.continueButton.alpha = 0.4f
                fragment.loadingAnimation.visibility = View.VISIBLE
                fragment.captchaInputField.isEnabled = false
                fragment.backButton.isEnabled = false
                fragment.languageSelectionButton.isEnabled = false

                val dispatcher = fragment.requireActivity().onBackPressedDispatcher
                // Adds an enabled, do-nothing callback bound to the fragment's lifecycle, which
                // swallows system back presses until the fragment is destroyed.
                dispatcher.addCallback(fragment, onBackPressed = NoOpBackCallback)

                fragment.loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.MFACAPTCHAMETHOD.tag,
                    "continueButtonPressed"
                )

                val methodValue = MFAMethodEnum.CAPTCHA.value
                // The raw text is sent, so an empty field submits an empty answer.
                val answer = fragment.captchaInputField.text.toString()
                fragment.mainViewModel.submitMfaResponse(
                    methodValue,
                    answer,
                    fragment.requireActivity() as GallazaMainActivity
                )
            }
            else -> {
                val fragment = target as ApprovedStatusFragment
                fragment.getMainViewModel().gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.GARVELIO.tag,
                    " - continue, ManualApproved"
                )
                fragment.getMainViewModel().sdkFinisher.sendResultAndFinish()
            }
        }
    }
}
