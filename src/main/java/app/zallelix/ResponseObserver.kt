/*
 * Reacts to face-scan states sent to the fragment. Loading shows the liveness processor's loading
 * dialog, Failed posts an error through the main view model, and Success attaches the processor to
 * the fragment's view lifecycle. Other states are ignored, and a null value fails the cast.
 */
package app.zallelix

import androidx.lifecycle.Observer

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

import app.ui.liveness.FaceScanState
import errors.ErrorMessageResolver

class ResponseObserver(private val fragment: GallazaCaptureFragment) : Observer<Any?> {
    override fun onChanged(items: Any?) {
        when (items as FaceScanState) {
            FaceScanState.Loading -> {
                // This cast is unchecked, so a Loading state that arrives while the fragment has
                // no GallazaMainActivity throws. The dialog is shown only when a processor exists.
                val mainActivity = fragment.activity as GallazaMainActivity
                val activity = mainActivity.nullableLivenessCheckProcessor
                if (activity != null) {
                    activity.showLoadingDialog()
                }
            }
            is FaceScanState.Failed -> {
                // The error is posted only while the fragment has an activity, because
                // requireActivity below needs one to resolve the message text.
                if (fragment.getActivity() != null) {
                    fragment.gallazaMainViewModel.postError(
                        GallazaError(
                            GallazaErrorResponse(
                                "FACE_LIVENESSS_ERROR_IDENTIFIER",
                                ErrorMessageResolver.resolve(
                                    fragment.requireActivity(),
                                    "FACE_LIVENESSS_ERROR_IDENTIFIER"
                                )
                            ),
                            true,
                            1200
                        )
                    )
                }
            }
            is FaceScanState.Success -> {
                // Unlike the Loading branch, this uses a safe cast, so a missing or different
                // activity simply skips the attach.
                val activity = fragment.activity as? GallazaMainActivity
                if (activity != null) {
                    val processor = activity.nullableLivenessCheckProcessor
                    if (processor != null) {
                        processor.attach(fragment.viewLifecycleOwner, fragment)
                    }
                }
            }
            else -> {}
        }
    }
}
