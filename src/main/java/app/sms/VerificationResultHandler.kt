/*
 * Acts on the outcome of checking an entered SMS code. A verified phone logs navigation and then
 * takes the first matching next step. It starts an identification session when a questionnaire is
 * required and none has started. Failing that, it fetches providers, then bank countries, or else
 * goes to the activity's initial view. An unverified result disables the two description views and
 * shows the verification result, passing whether it was throttled.
 */
package app.sms

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import identity.phone.PhoneVerificationState

/**
 * Handles the result of verifying the entered SMS code.
 */
class VerificationResultHandler(
  private val fragment: SmsVerificationFragment,
) : (PhoneVerificationState) -> Unit {
  override
  fun invoke(result: PhoneVerificationState) {
    if (result.phoneVerified == true) {
      fragment.loggingUseCase?.logEvent(
        GallazaLoggingTypeEnum.SMSVERIFICATION.tag,
        "navigate",
      )

      val viewModel = fragment.gallazaMainViewModel

      val questionnaireEnabled =
        viewModel.identificationUserDetailsService?.partnerInfo
          ?.isQuestionnaireRequired == true

      // The !! is reached only when questionnaireEnabled is true, which needs a non-null service;
      // if a session has already started, the later checks decide.
      if (questionnaireEnabled &&
        !viewModel.identificationUserDetailsService!!
          .sessionStarted
      ) {
        viewModel.startIdentificationSession(false, UnitProvider)
      } else if (
        viewModel.identificationUserDetailsService?.partnerInfo
          ?.providerSelectionRequired == true
      ) {
        viewModel.fetchProviderList()
      } else if (
        viewModel.identificationUserDetailsService?.partnerInfo
          ?.bankVerificationEnabled == true
      ) {
        viewModel.fetchBankCountries()
      } else {
        (fragment.requireActivity() as GallazaMainActivity).handleNavigationToInitialView()
      }
    } else {
      fragment.expirationDescription?.isClickable = false
      fragment.expirationDescription?.isFocusable = false
      fragment.didNotGetCodeDescription?.isClickable = false
      fragment.didNotGetCodeDescription?.isFocusable = false
      fragment.showVerificationResult(
        result.throttled == true,
      )
    }
  }
}
