/*
 * Serves as either a click handler on the privacy policy screen or an error callback for the flow
 * view model, depending on caseIndex fixed at construction. The capture object is cast by that
 * index, so a mismatched pairing throws ClassCastException when invoked. In the error case a fixed
 * unexpected-error code and its localized message are wrapped in a GallazaError and published on
 * the view model's errorLiveData.
 */
package ui.privacypolicy

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import errors.ErrorMessageResolver

class AgreeClickOrErrorHandler(
    private val capture: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // caseIndex 0 requests language selection tagged with this fragment. Otherwise capture
        // must be a GallazaFlowViewModel and p1 a Throwable.
        when (caseIndex) {
            0 -> {
                val pf = capture as PrivacyPolicyFragment

                val vm = pf.gallazaMainViewModel

                val tag = pf.tag

                // The tag is assigned first, so it is already in place when the request call runs.
                vm.navigation.languageSelectionTag =tag
                vm.navigation.requestLanguageSelection(true)
            }
            else -> {
                val t = p1 as Throwable

                val vm = capture as GallazaFlowViewModel

                val localizedMessage = ErrorMessageResolver.resolve(
                    vm.getApplication<android.app.Application>().applicationContext,
                    "GALLAZA_UNEXPECTED_ERROR"
                )

                val gallazaErrorResponse =
                    GallazaErrorResponse("GALLAZA_UNEXPECTED_ERROR", localizedMessage)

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
