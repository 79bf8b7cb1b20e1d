/*
 * Picks the step after the privacy policy from partner info flags, in a fixed priority: email
 * verification, phone verification, questionnaire, then provider selection, bank countries, or the
 * activity's initial view. A null partner info reads every flag as false, so it ends at the
 * initial view. When a questionnaire is required but no session has started, it only starts a
 * session with a no-op callback and does not navigate.
 */
package ui.privacypolicy

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class NavigateNextStep(private val fragment: PrivacyPolicyFragment) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.gallazaMainViewModel
        val partnerInfo = viewModel.identificationUserDetailsService?.partnerInfo
        if (partnerInfo?.emailVerificationRequired == true) {
            viewModel.navigation.showEmailVerification.value = Event<Boolean>(true)
        } else if (partnerInfo?.phoneVerificationRequired == true) {
            viewModel.navigation.showPhoneVerification.value = Event<Boolean>(true)
        } else if (partnerInfo?.isQuestionnaireRequired == true) {
            // Reached only after partner info was read from the service, so the service is
            // non-null here.
            if (viewModel.identificationUserDetailsService!!.sessionStarted) {
                navigateAfterQuestionnaire(viewModel)
            } else {
                viewModel.startIdentificationSession(false, EmptyCallback)
            }
        } else {
            navigateAfterQuestionnaire(viewModel)
        }
    }

    private fun navigateAfterQuestionnaire(viewModel: GallazaFlowViewModel) {
        val partnerInfoViq = viewModel.identificationUserDetailsService?.partnerInfo
        if (partnerInfoViq?.providerSelectionRequired == true) {
            viewModel.fetchProviderList()
        } else if (partnerInfoViq?.bankVerificationEnabled == true) {
            viewModel.fetchBankCountries()
        } else {
            val ac = fragment.requireActivity() as GallazaMainActivity
            ac.handleNavigationToInitialView()
        }
    }
}
