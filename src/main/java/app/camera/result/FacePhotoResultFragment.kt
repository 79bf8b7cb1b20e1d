/*
 * Shows the captured face photo for review and lets the user retake it, submit it or go back.
 * onViewCreated binds the click listeners and the observers. A successful identification result
 * reaches onPhotoCaptured, which stores the image in the cropping view model and shows it after
 * 1.25 s. A face-check error from the collected flows comes back through onRetakeError and takes
 * the retake path. The helper classes share state with this fragment through its public fields and
 * the two view models. Delayed work runs on three main-thread handlers: uiHandler is cleared in
 * onDestroy, delayHandler in onDestroyView, and handler in onRetake and submitPhoto.
 */
package app.camera.result

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ui.click.ViewClickBinder.bind as setClickAction
import com.github.ybq.android.spinkit.SpinKitView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import animations.ViewAnimations.fadeIn
import app.authflow.ValidationDialogs
import io.p100.app.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import photo.BitmapPhoto
import app.camerasession.state.CameraSessionResult.CameraSessionImageResultSize as ImageResult

open class FacePhotoResultFragment : CameraResultFragment() {
    /**
     * The callback is enabled from creation and exposed through getBackPressedCallback. A system
     * back press takes the same path as the on-screen back image.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }
    final override fun getBackPressedCallback(): OnBackPressedCallback = backPressedCallback
    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * poweredByCard is made INVISIBLE in onViewCreated, and only this runnable shows it again, 30
     * ms after ContentWidthAction.
     */
    val contentWidthRunnable = Runnable { poweredByCard?.visibility = View.VISIBLE }
    /**
     * delayHandler carries the 1250 ms image display posted by onPhotoCaptured. onDestroyView
     * clears it, so pending display work is dropped when the view goes.
     */
    val delayHandler = Handler(Looper.getMainLooper())

    /**
     * These views are looked up in onCreateView. The lateinit views must not be read before that
     * point, and the helper classes read them directly.
     */
    var photoResultCard: CardView? = null
    lateinit var retakeButtonTextViewV2: TextView
    lateinit var backImage: ImageView
    lateinit var retakeButton: ImageView
    lateinit var nextButton: Button
    lateinit var contentHolder: ConstraintLayout
    var loadingView: SpinKitView? = null
    var poweredByCard: CardView? = null

    /**
     * This call suspends for as long as its flow is collected, so it runs in its own launched
     * coroutine.
     */
    private suspend fun observeIdBundle() {
        if (isExternalCaptureEnabled()) {
            gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "Bundle with photo taken"
            )
            // combine emits null until both the photo state and the face state hold values, and
            // emits the pair after that. For example, if the photo is set and the face is still
            // null, the collector gets null and does nothing.
            combine(
                cameraCroppingViewModel.photoState,
                cameraCroppingViewModel.faceState
            ) { photo, face ->
                if (photo == null || face == null) {
                    return@combine null
                } else {
                    return@combine photo to face
                }
            }.collect(IdBundleCollector(this))
        } else {
            gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "Regular photo taken"
            )
            // Without external capture only the face state is watched, so the photo state does not
            // delay error handling.
            cameraCroppingViewModel.faceState.collect(PhotoResultCollector(this))
        }
    }

    internal fun onPhotoCaptured(result: ImageResult){
        croppingViewModel.bitmap = result.documentImage
        // fullImage is a BitmapPhoto only when both the full image and its bitmap are non-null.
        // Otherwise the stored photo becomes null.
        val fullImage = result.fullImage?.let { image ->
            image.bitmap?.let { BitmapPhoto(it, image.rotation) }
        }
        croppingViewModel.photo = fullImage
        var finalBitmap: Bitmap? = null
        // When isImageUploaded is true the bitmap is shown unchanged. Otherwise a mirrored copy is
        // shown.
        croppingViewModel.isFrontPhoto = result.isImageUploaded
        if (croppingViewModel.isFrontPhoto) {
            finalBitmap = croppingViewModel.bitmap
        } else {
            // Mirror the captured image horizontally
            croppingViewModel.bitmap?.let {
                // Scaling x by -1 around the centre maps x to width - x. For a 400 px wide bitmap,
                // x 0 becomes 400 and x 400 becomes 0, so the image stays within the same bounds.
                val matrix = Matrix().apply {
                    postScale(
                        -1F,
                        1F,
                        it.width / 2F,
                        it.height / 2F
                    )
                }
                // createBitmap returns a new bitmap with filtering on. croppingViewModel.bitmap
                // keeps the unmirrored image, and only the displayed copy is flipped.
                finalBitmap = Bitmap.createBitmap(
                    it,
                    0,
                    0,
                    it.width,
                    it.height,
                    matrix,
                    true
                )
            }
        }
        // If no bitmap was stored, finalBitmap stays null and the image view is cleared.
        // ContentWidthAction then sizes and reveals the content.
        delayHandler.postDelayed({
            imageViewResult.setImageBitmap(finalBitmap)
            ContentWidthAction(this).invoke()
        }, 1250)
    }

    /**
     * Puts the screen back into a capture state: it updates the event flags, clears the stored
     * photo and clears both flow states.
     */
    fun onRetake(bitmap: Bitmap?) {
        // retakePressed is set true and nextPressed set false, so the two flags never read true
        // together after a retake.
        gallazaMainViewModel.cameraEvents.retakePressed.value = true
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "retakeButtonPressed - ${currentStep.name}"
        )
        gallazaMainViewModel.cameraEvents.nextPressed.value = false
        resetRetakeEvent()
        gallazaMainViewModel.updateResultShown(true)
        // The stored bitmap and photo are cleared only when the passed bitmap exists and is not
        // recycled. A null or recycled bitmap leaves them as they are.
        if (bitmap != null && !bitmap.isRecycled) {
            croppingViewModel.bitmap = null
            croppingViewModel.photo = null
        }
        // This drops pending work on handler, such as the 4 s onResultLoaded posted by
        // PhotoResultObserver.
        handler?.removeCallbacksAndMessages(null)
        // Clearing both states makes combine emit null again, so a stale error cannot trigger
        // another retake.
        cameraCroppingViewModel.faceState.value = null
        cameraCroppingViewModel.photoState.value = null
    }

    /**
     * Inflates the layout and binds every view field. It is the only place the lateinit views are
     * set, and onViewCreated depends on them.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.gallaza_fragment_face_photo_result_with_questions_v2,
            container, false
        ).apply {
            retakeButtonTextViewV2 = findViewById(R.id.gallaza_textview_photo_result_retake_button_title)
            photoResultCard = findViewById(R.id.gallaza_cardview_photo_result)
            backImage = findViewById(R.id.gallaza_imageview_common_back_button)
            imageViewResult = findViewById(R.id.gallaza_imageview_face_photo_result_image)
            nextButton = findViewById(R.id.gallaza_button_photo_result_next_step)
            retakeButton = findViewById(R.id.gallaza_imageview_photo_result_retake_photo)
            contentHolder =
                findViewById(R.id.gallaza_constraintlayout_photo_result_viewholder_without_buttons)
            loadingView = findViewById(R.id.gallaza_spinkitview_photo_result_loading_photo)
            poweredByCard =
                findViewById(R.id.gallaza_cardview_photo_result_powered_by_gallaza_container)
        }
    }

    final override fun onDestroy() {
        // Pending uiHandler work is removed before the fragment itself is destroyed.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delayHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sessionController is created first because observeResults is called on it just below.
        sessionController = ValidationDialogs(
            requireContext(),
            viewLifecycleOwner,
            layoutInflater,
            gallazaMainViewModel
        )
        poweredByCard?.visibility = View.INVISIBLE
        // A skip-analysis result submits the photo through SkipAnalysisHandler. The retake lambda
        // reads the stored bitmap at call time, not at registration.
        sessionController?.observeResults(SkipAnalysisHandler(this)) {
            onRetake(croppingViewModel.bitmap)
        }
        backImage.setOnClickListener { handleBackPress() }
        setClickAction(retakeButton, RetakeClickListener(this))
        setClickAction(nextButton, NextClickListener(this))
        gallazaMainViewModel.updateResultShown(true)
        // INVISIBLE hides the buttons and the retake title but keeps their space in the layout.
        if (gallazaMainViewModel.hideResultButtons) {
            retakeButton.visibility = View.INVISIBLE
            nextButton.visibility = View.INVISIBLE
            retakeButtonTextViewV2.visibility = View.INVISIBLE
        }
        // Only a Success whose data is an ImageResult reaches onPhotoCaptured. Other results and
        // other data types are ignored.
        cameraCroppingViewModel.identificationState.observe(viewLifecycleOwner) { ((it as? app.result.LoadingResult.Success)?.data as? ImageResult)?.let(::onPhotoCaptured) }
        cameraCroppingViewModel.photoResult.observe(viewLifecycleOwner, Observer(PhotoResultObserver(this)))
        // This is the view's scope, so collection lasts until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeIdBundle()
        }
        cameraCroppingViewModel.isCaptureCompleted.observe(viewLifecycleOwner, AnalysisStateObserver(this))
        fadeIn(retakeButton)
        fadeIn(retakeButtonTextViewV2)
        fadeIn(nextButton)
        // handler is assigned last and replaces any earlier instance. PhotoResultObserver,
        // onRetake and submitPhoto use it.
        handler = Handler(Looper.getMainLooper())
    }

    open fun isExternalCaptureEnabled(): Boolean {
        // Any null along the chain, or a null flag, yields false, which selects the regular photo
        // path.
        return gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.checkExternalCapture ?: false
    }

    open fun submitPhoto() {
        // Both states are cleared and pending handler work is dropped before submitting, so no
        // queued retake or loading callback runs afterwards.
        cameraCroppingViewModel.faceState.value = null
        cameraCroppingViewModel.photoState.value = null
        handler?.removeCallbacksAndMessages(null)
        submitBitmap(
            croppingViewModel.createResult(currentStep.name),
            croppingViewModel.isFrontPhoto,
            SkipAnalysisEnum.NotSkip,
            cameraCroppingViewModel.analysisData
        )
    }

    open fun handleBackPress() {
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onBackPressedResult - ${currentStep.name}"
        )
        // Each branch that uses the activity requires the host activity to be a
        // DIProvidingBaseActivity, as the cast demands. CloseSDK confirms closing and
        // NavigateToProviderSelection posts a navigation event. Any other value goes to the
        // activity's back handling.
        when (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                (activity as DIProvidingBaseActivity).closeAppAlertDialogUseCase.onConfirm()
            }

            HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> {
                gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
            }

            else -> {
                (activity as DIProvidingBaseActivity).handleOnBackPressedUseCase.onLifecycleEvent()
            }
        }
    }

    /** The loading is over: the spinner goes and the photo with its buttons shows. */
    fun onResultLoaded() {
        loadingView?.visibility = View.GONE
        contentHolder.visibility = View.VISIBLE
    }

    /** The face check failed: the error is logged and the photo is retaken. */
    fun onRetakeError(error: vn.LoadingResult.Error) {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.ERROREVENT.tag,
            "face check failed - ${currentStep.name}: ${error.error?.message}"
        )
        // The analysis is reset before the retake, as the retake button does.
        cameraCroppingViewModel.resetAnalysis()
        onRetake(croppingViewModel.bitmap)
    }

    /** Submits the photo like submitPhoto, with [bundle] as its analysis data (null: none). */
    open fun submitPhotoFallback(bundle: String?) {
        submitBitmap(
            croppingViewModel.createResult(currentStep.name),
            croppingViewModel.isFrontPhoto,
            SkipAnalysisEnum.NotSkip,
            bundle
        )
    }

    open fun resetRetakeEvent() {
        // Replacing the value with a new Event(false) resets the retake event. Subclasses may
        // override this.
        gallazaMainViewModel.cameraEvents.retakeEvent.value = Event(false)
    }
}
