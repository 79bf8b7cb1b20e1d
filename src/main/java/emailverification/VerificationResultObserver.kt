/*
 * Handles a verification status for the email screen. A verified email picks the next step from
 * partnerInfo flags in a fixed priority. Any other result makes the resend and different-email
 * texts unclickable and passes the throttled flag to setCodeVerificationResult.
 */
package emailverification

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import app.verification.VerificationStatus

class VerificationResultObserver(
    private val fragment: EmailVerificationFragment
) : (VerificationStatus) -> Unit {

    override fun invoke(result: VerificationStatus) {
        // Comparing with true means a null emailVerified counts as not verified.
        if (result.emailVerified == true) {
            fragment.loggingUseCase?.logEvent(
                event = GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                message = "navigate",
            )

            val flow = fragment.gallazaMainViewModel.identificationUserDetailsService

            // The first matching case wins: phone verification, then a questionnaire with no
            // started session, then provider selection, then bank countries, otherwise the initial
            // view. For example, if phone and bank are both required, only phone verification is
            // shown.
            when {
                flow?.partnerInfo?.phoneVerificationRequired == true -> {
                    fragment.gallazaMainViewModel.navigation.showPhoneVerification.value = Event(true)
                }

                fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == true &&
                    !fragment.gallazaMainViewModel.identificationUserDetailsService!!.sessionStarted -> {
                    fragment.gallazaMainViewModel.startIdentificationSession(false, UnitSupplier)
                }

                fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == true -> fragment.gallazaMainViewModel.fetchProviderList()
                fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.bankVerificationEnabled == true -> fragment.gallazaMainViewModel.fetchBankCountries()
                else -> (fragment.requireActivity() as GallazaMainActivity).handleNavigationToInitialView()
            }
        } else {
            fragment.expirationDescription?.isClickable = false
            fragment.expirationDescription?.isFocusable = false
            fragment.didNotGetCodeText?.isClickable = false
            fragment.didNotGetCodeText?.isFocusable = false

            // A null throttled value counts as false, so it takes the failure branch with its
            // delayed reset.
            fragment.setCodeVerificationResult(isThrottled = result.throttled == true)
        }
    }
}
