package app.confirmation

import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import app.ui.liveness.FaceScanState
import app.liveness2.LivenessDialogView
import errors.ErrorMessageResolver

/**
 * Maps face scan states to the UI: a loading dialog, attaching the dialog on success, or an error
 * posted on failure.
 */
internal class LivenessResultObserver(
    private val fragment: OnboardingFragment
) : Observer<FaceScanState> {

    override fun onChanged(response: FaceScanState) {
        // Loading requires the host to be GallazaMainActivity, because the unchecked cast throws
        // for a null or different activity.
        if (response == FaceScanState.Loading) {
            /**
             * Show loading dialog while waiting for the liveness check result.
             */

            val activity: GallazaMainActivity =
                fragment.activity as GallazaMainActivity

            val loadingView: LivenessDialogView? = activity.nullableLivenessCheckProcessor
            loadingView?.showLoadingDialog()

        } else if (response is FaceScanState.Success) {
            /**
             * Attach the liveness check processor to the view lifecycle.
             */

            val activity = fragment.activity
            // Unlike the loading case, a different host activity here just skips the attach.
            val dialog: LivenessDialogView? =
                if (activity is GallazaMainActivity) {
                    activity.nullableLivenessCheckProcessor
                } else {
                    null
                }
            if (dialog != null) {
                dialog.attach(fragment.viewLifecycleOwner, fragment)
            }
        } else if (response is FaceScanState.Failed) {

            /**
             * Report the face liveness error to the main view model.
             */
            if (fragment.activity == null) return
            // This is reached only with an attached activity, which requireActivity below needs.
            val activityModel = fragment.gallazaMainViewModel
            val errorMessage = GallazaError(
                GallazaErrorResponse(
                    "FACE_LIVENESSS_ERROR_IDENTIFIER",
                    ErrorMessageResolver.resolveMessage(
                        fragment.requireActivity(),
                        "FACE_LIVENESSS_ERROR_IDENTIFIER"
                    )
                ),
                true,
                1200
            )
            activityModel.postError(errorMessage)
        }
    }
}
