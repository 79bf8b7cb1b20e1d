/*
 * Reports that liveness reattempts ran out. The loading dialog is closed first so it does not sit
 * over the error. A GallazaError keyed TOO_MANY_REATTEMPTS, with its message resolved for the
 * activity from that same key, is then posted to the error LiveData of the view model.
 */
package liveness.flow

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import errors.ErrorMessageResolver
import app.gallaza.viewmodel.GallazaFlowViewModel

class TooManyReattemptsHandler(
    private val activity: DIProvidingBaseActivity,
    private val viewModel: GallazaFlowViewModel,
    private val alertUseCase: LivenessIdCheckAlertUseCase,
) : ReattemptErrorCallback {

    override fun showTooManyReattempts() {
        alertUseCase.getAlertDialog()?.dismiss()

        val error = GallazaError(
            GallazaErrorResponse(
                "TOO_MANY_REATTEMPTS",
                ErrorMessageResolver.resolve(
                    activity,
                    "TOO_MANY_REATTEMPTS",
                ),
            ),
            true,
            1200,
        )

        viewModel.errorLiveData.postValue(error)
    }
}
