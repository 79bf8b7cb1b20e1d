/*
 * Closes the privacy policy from the back button, or, as an error callback, turns an error code
 * string into a localized GallazaError on the view model's errorLiveData. Unlike
 * AgreeClickOrErrorHandler, it keeps the caller's code instead of a fixed one. The same string is
 * both the response code and the key for the localized message.
 */
package ui.privacypolicy

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import errors.ErrorMessageResolver

class PrivacyPolicyClickOrErrorHandler(
    private val capture: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // caseIndex 0 closes the policy. Any other value reports an error, which requires capture
        // to be a GallazaFlowViewModel and p1 a String code.
        when (caseIndex) {
            0 -> {
                val pf = capture as PrivacyPolicyFragment
                pf.closePrivacyPolicy()
            }
            else -> {
                val errorCode = p1 as String

                val vm = capture as GallazaFlowViewModel

                val localizedMessage = ErrorMessageResolver.resolve(
                    vm.getApplication<android.app.Application>().applicationContext,
                    errorCode
                )

                val gallazaErrorResponse =
                    GallazaErrorResponse(errorCode, localizedMessage)

                val error =GallazaError(
                    gallazaErrorResponse,
                    true,
                    1000
                )

                vm.errorLiveData.value =error
            }
        }
    }
}
