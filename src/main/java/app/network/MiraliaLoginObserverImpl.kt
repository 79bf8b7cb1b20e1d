/*
 * Listens to login responses from the flow view model, bound to the activity's lifecycle, and
 * turns each one into a navigation event or a call back into the view model. A successful login
 * continues the flow, and an MFA requirement opens one of three MFA screens chosen by the
 * challenge string.
 */
package app.network

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoggedIn
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFARequired
import app.gallaza.viewmodel.GallazaFlowViewModel

class MiraliaLoginObserverImpl(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel
) : MiraliaLoginObserver {
    override fun observeLogin() {
        gallazaMainViewModel.navigation.miraliaLoginResponseEvent.observe(
            activity, EventObserver<MiraliaLoginResponse> {
                (activity as GallazaMainActivity).run {
                    when (it) {
                        MiraliaLoggedIn -> gallazaMainViewModel.handleMiraliaFlow(this)
                        is MiraliaMFARequired ->
                            when (it.method.challenge) {
                                MFAMethodEnum.CAPTCHA.value ->
                                    gallazaMainViewModel.navigation.showMfaCaptcha.value =
                                        Event(true)
                                MFAMethodEnum.MFA_RESPONSE_CODE_METHOD.value ->
                                    gallazaMainViewModel.navigation.showMfaMethodSelection.value =
                                        Event(true)
                                // These four challenge types share the general MFA screen.
                                MFAMethodEnum.ONE_TIME_CODE.value,
                                MFAMethodEnum.QUESTION.value,
                                MFAMethodEnum.NOTIFICATION.value,
                                MFAMethodEnum.PASS_CODE.value ->
                                    gallazaMainViewModel.navigation.showMfaGeneral.value =
                                        Event(true)
                                else -> {
                                }
                            }
                        else -> {

                        }
                    }
                }
            })
    }
}
