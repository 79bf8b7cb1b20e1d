/*
 * Runs the continue tap for two screens chosen by mode. With 0 the owner must be an
 * MfaGeneralFragment: its controls are locked, then the typed answer is submitted through the
 * shared view model. A notification-type response is the exception and moves on without
 * submitting. Any other mode treats the owner as a FacePhotoResultFragment and only runs its back
 * handling, and the cast throws if owner and mode disagree.
 */
package app.flow3

import android.view.View
import androidx.activity.addCallback
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFANotification
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAOneTimeCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAPassCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAQuestion
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFARequired
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.camera.result.FacePhotoResultFragment

class ContinueClickListener(val owner: GallazaAppBarFragmentAlt, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val fragment = owner as MfaGeneralFragment
                fragment.loggingUseCase?.let {
                    it.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "continueButtonPressed")
                }

                // Turns the spinner on and the continue, back and language controls off, so a
                // second tap cannot submit again. The 0.40 alpha matches the dimmed look
                // InputTextWatcher gives empty input.
                fragment.loadingSpinner.visibility = View.VISIBLE
                fragment.mfaContinueButton.apply {
                    isEnabled = false
                    alpha = 0.40f
                }
                fragment.backButtonV2.isEnabled = false
                fragment.languageSelectionButton.isEnabled = false
                // While the answer is being submitted, back presses are swallowed
                fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment) {}

                var challenge: String? = null
                var value: String? = null
                val loginResponse = fragment.gallazaMainViewModel.cameraSessionController?.getMiraliaLoginResponse() as MiraliaMFARequired
                // The response is read at tap time. The three typed-input subtypes send the
                // method's challenge with the raw field text. Any other subtype leaves both values
                // null, and they are submitted as null.
                when (loginResponse) {
                    is MiraliaMFAOneTimeCode, is MiraliaMFAQuestion, is MiraliaMFAPassCode -> {
                        challenge = loginResponse.method.challenge
                        value = fragment.mfaInputField.text.toString()
                    }
                    is MiraliaMFANotification -> {
                        val partnerInfo: PartnerInfo? = fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo
                        // A null partner info counts as bank verification being off and leads to
                        // the initial view.
                        val isBankVerificationEnabled = partnerInfo != null && partnerInfo.bankVerificationEnabled
                        if (isBankVerificationEnabled) {
                            fragment.gallazaMainViewModel.fetchBankCountries()
                        } else {
                            (fragment.activity as GallazaMainActivity).handleNavigationToInitialView()
                        }
                        // Returns before the log and submit below, with the controls left locked
                        // as set above.
                        return
                    }
                }

                fragment.loggingUseCase?.let {
                    it.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "challenge: $challenge")
                }

                // The field is locked after its text was read, so the sent value stays what the
                // screen shows.
                fragment.mfaInputField.isEnabled = false
                fragment.gallazaMainViewModel.submitMfaResponse(challenge, value, fragment.requireActivity() as GallazaMainActivity)
            }
            else -> {
                val fragment = owner as FacePhotoResultFragment
                fragment.handleBackPress()
            }
        }
    }
}
