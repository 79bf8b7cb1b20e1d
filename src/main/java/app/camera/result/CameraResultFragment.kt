/*
 * Fragment shown after a capture that uploads a cropped or full image through the activity's main
 * view model. onCreate takes that view model from the host activity. onViewCreated gets the camera
 * and cropping view models and starts observing the flow's steps, which set currentStep through
 * ActionLambda. submitBitmap then logs with that step's name and uploads. onDestroyView closes the
 * sessionController dialogs and clears pending handler work.
 */
package app.camera.result

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.authflow.ValidationDialogs
import app.ui.appbar.GallazaAppBarFragmentAlt as CameraResultBaseFragment
import app.camera.presentation.CameraViewModel
import app.camera.presentation.CroppingViewModel
import app.cropping.CroppingResult
import app.flow4.Step2
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

open class CameraResultFragment : CameraResultBaseFragment() {
    lateinit var cameraCroppingViewModel: CameraViewModel
    lateinit var croppingViewModel: CroppingViewModel
    var confirmButton: Button? = null
    var cropView: View? = null
    var handler: Handler? = null
    var imageViewCapture: ImageView? = null
    lateinit var imageViewResult: ImageView
    var sessionController: ValidationDialogs? = null
    /**
     * Set only by the steps observer. Reading it before the first emission throws
     * UninitializedPropertyAccessException, which submitBitmap does when a logging use case is
     * set.
     */
    lateinit var currentStep: Step2
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /** Uploads the cropping result unless it holds no image. */
    fun submitBitmap(result: CroppingResult?, isSaveable: Boolean, skipAnalysisEnum: SkipAnalysisEnum, bundle: String?) {
        // Only a Cropped or Full result with a null image stops the upload. A null result or any
        // other result type continues: for example, Cropped with an image uploads, while Full with
        // no image returns.
        if (result is CroppingResult.Cropped) {
            if (result.image == null) {
                return
            }
        } else if (result is CroppingResult.Full && result.image == null) {
            return
        }
        val useCase = loggingUseCase
        if (useCase != null) {
            // The log records only whether a bundle was given, not its content.
            useCase.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "confirmButtonPressed - ${currentStep.name}, bundle: ${bundle != null}",
            )
        }
        gallazaMainViewModel.uploadItem(GallazaUploadItem.BitmapUpload(result, isSaveable), skipAnalysisEnum, bundle)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is not a DIProvidingBaseActivity. This must run
        // before onViewCreated, which reads this lateinit view model.
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as DIProvidingBaseActivity).setSupportActionBar(null)
        val controller = sessionController
        if (controller != null) {
            controller.resultDialog?.dismiss()
            controller.loadingDialog?.dismiss()
        }
        // A null token removes every pending callback and message on the handler.
        handler?.removeCallbacksAndMessages(null)
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun onStart() {
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = requireActivity()
        // This view model is scoped to the activity, so the same CameraViewModel is shared with
        // that activity's other fragments. The cropping view model below is scoped to this
        // fragment.
        cameraCroppingViewModel = ViewModelProvider(
            hostActivity.viewModelStore,
            hostActivity.defaultViewModelProviderFactory,
            hostActivity.defaultViewModelCreationExtras,
        ).get(CameraViewModel::class)
        croppingViewModel = ViewModelProvider(this).get(CroppingViewModel::class)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        gallazaMainViewModel.mainState.steps.observe(viewLifecycleOwner, Observer(ActionLambda(this, 0)))
    }
}
