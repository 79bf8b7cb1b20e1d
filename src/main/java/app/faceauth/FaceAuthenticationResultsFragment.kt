/*
 * Shows the final outcome of a face authentication run on a screen that cannot be left with the
 * back button. Once the view exists, it takes both view models from the hosting
 * FaceAuthenticationActivity, reads the stored authentication method and its response, and fills
 * the title, description and icon with either success or failure content. If the method is null,
 * it logs this and passes an error to the face auth view model instead. The continue button goes
 * to ResultsClickHandler in mode 0, and resume and destroy are logged through the logging use case
 * taken from the main view model.
 */
package app.faceauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import faceauth2.FaceAuthViewModel
import io.p100.app.R
import ui.click.ViewClickBinder

class FaceAuthenticationResultsFragment : GallazaAppBarFragmentAlt() {

    lateinit var faceAuthenticationResultsTitle: TextView
    lateinit var faceAuthenticationResultsDescription: TextView
    /**
     * Nullable, unlike the text views, and every write goes through a safe call, so a missing icon
     * view only skips the image.
     */
    var resultsIconView: ImageView? = null
    lateinit var continueButton: GallaZaButton
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    lateinit var faceAuthenticationViewModel: FaceAuthViewModel
    /**
     * A single instance is kept per fragment, so getBackPressedCallback returns the same handler
     * on every call.
     */
    private val backPressedCallback = ResultsBackPressedCallback()
    override fun getBackPressedCallback(): OnBackPressedCallback = backPressedCallback
    /**
     * Stays null until onViewCreated sets it, so any lifecycle log fired before then is silently
     * skipped.
     */
    var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_fragment_face_authentication_results_view_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Results - onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Results - onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be FaceAuthenticationActivity. Any other activity makes these casts throw.
        gallazaMainViewModel = (activity as FaceAuthenticationActivity).gallazaMainViewModel
        faceAuthenticationViewModel = (activity as FaceAuthenticationActivity).faceAuthenticationViewModel

        // This must come after the view model is assigned above, because the logging handler is
        // read from it.
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler

        faceAuthenticationResultsTitle = view.findViewById(R.id.gallaza_textview_face_authentication_results_common_information_title)
        faceAuthenticationResultsDescription = view.findViewById(R.id.gallaza_textview_face_authentication_results_common_information_description)
        resultsIconView = view.findViewById(R.id.gallaza_iv_face_authentication_results_common_information_icon)
        continueButton = view.findViewById(R.id.gallaza_button_face_authentication_results_continue)

        // Other non-null methods match the empty else branch and keep the texts and icon exactly
        // as inflated.
        when (gallazaMainViewModel.faceAuthenticationInfoStore.authenticationMethod) {
            FaceAuthenticationMethod.ACTIVE_LIVENESS -> {
                val livenessResponse = gallazaMainViewModel.faceAuthenticationInfoStore.livenessResponse

                // Both flags must be exactly true. For example, matchLevel true with success null,
                // or a null response, falls to the failure content.
                if (livenessResponse?.matchLevel == true && livenessResponse.success == true) {
                    faceAuthenticationResultsTitle.text = getString(R.string.gallaza_face_authentication_results_success_title)
                    faceAuthenticationResultsDescription.text = getString(R.string.gallaza_face_authentication_results_success_description)
                    resultsIconView?.setImageResource(R.drawable.gallaza_ic_manual_reviewing_status_approved_v2)
                } else {
                    faceAuthenticationResultsTitle.text = getString(R.string.gallaza_face_authentication_results_final_failed_title)
                    faceAuthenticationResultsDescription.text = getString(R.string.gallaza_face_authentication_results_final_failed_description)
                    resultsIconView?.setImageResource(R.drawable.gallaza_ic_manual_reviewing_status_failed_v2)
                }
            }

            FaceAuthenticationMethod.FACE_MATCHING -> {
                val faceMatchingResponse = gallazaMainViewModel.faceAuthenticationInfoStore.matchingResponse

                // Face matching checks only the success flag, and a null response counts as
                // failure.
                if (faceMatchingResponse?.success == true) {
                    faceAuthenticationResultsTitle.text = getString(R.string.gallaza_face_authentication_results_success_title)
                    faceAuthenticationResultsDescription.text = getString(R.string.gallaza_face_authentication_results_success_description)
                    resultsIconView?.setImageResource(R.drawable.gallaza_ic_manual_reviewing_status_approved_v2)
                } else {
                    faceAuthenticationResultsTitle.text = getString(R.string.gallaza_face_authentication_results_final_failed_title)
                    faceAuthenticationResultsDescription.text = getString(R.string.gallaza_face_authentication_results_final_failed_description)
                    resultsIconView?.setImageResource(R.drawable.gallaza_ic_manual_reviewing_status_failed_v2)
                }
            }

            // No text or icon is set here, so the screen keeps its layout defaults while the error
            // is logged and then handled.
            null -> {
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "faceAuthenticationMethod null")
                faceAuthenticationViewModel.handleError((requireActivity() as DIProvidingBaseActivity), Throwable("faceAuthenticationMethod null"))
            }

            else -> {}
        }



        // Mode 0 makes the click call finishWithResult on the activity's
        // deliverFaceAuthenticationResults.
        ViewClickBinder.bindClick(continueButton, ResultsClickHandler(this, 0))
    }
}
