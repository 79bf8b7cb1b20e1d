/*
 * Runs the face camera screen: it asks for camera permission, starts a CameraX session with a
 * frame analyser and a still capture use case, and turns a capture into a photo result, with
 * completion following 4 s later. onResume and the permission callback reach startCameraSession,
 * which swaps the analysis executor and posts startCamera to the preview view. startCamera picks a
 * size and a lens filter and binds the use cases once the camera provider is ready. capturePhoto
 * takes the picture either through the analyser or by saving a file, and both paths end in
 * showCaptureResult. startRecording and stopRecording start and cancel a repeating main-thread
 * loop that archives frames, and onCameraError restarts the session up to five times. With
 * external capture enabled, the camera controller on cameraCroppingViewModel takes part and
 * bindCameraUseCases binds nothing.
 */
package app.camera

import analysis.FrameAnalyzer
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.impl.LensFacingCameraFilter
import androidx.camera.view.PreviewView
import app.norvelor.NorveLorCache
import app.ui.capture.CaptureState
import camera.ui.CameraCaptureFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import common.model.IntPair
import cropping.ButtonsState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ImageCapture
import androidx.camera.core.CameraSelector
import photo.BitmapPhoto
import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class FaceCaptureFragment : CameraCaptureFragment(), FrameAnalyzer.Listener {

    /**
     * Views set up outside this class; FaceDetectedHandler hides takePhotoFabV2 and
     * takePhotoFabIconV2, and PreviewVisibilityHandler toggles imageView.
     */
    lateinit var overlayView: View
    lateinit var hintTextView: TextView
    lateinit var imageView: ImageView
    lateinit var frameImageView: ImageView
    lateinit var ovalImageView: ImageView
    lateinit var backgroundImageView: ImageView
    lateinit var takePhotoFabV2: ImageView
    lateinit var takePhotoFabIconV2: ImageView
    /**
     * Passed to bindToLifecycle alongside the analysis and capture use cases.
     */
    var preview: Preview? = null

    /**
     * Used only to retry capturePhoto after a "Can't take photo" error; while it is null that
     * retry is skipped.
     */
    protected var retryHandler: Handler? = null
    var viewFinder: PreviewView? = null
    protected var imageAnalysis: ImageAnalysis? = null
    /**
     * Built in bindCameraUseCases; it stays null when external capture makes binding return early,
     * and the WITH_PICTURE path then takes no picture.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Recreated on every bind; capturePhoto and the recording loop switch its listener and its
     * isEnabled and isCapturing flags.
     */
    protected var frameAnalyzer: FrameAnalyzer? = null
    /** The provider the use cases were last bound on; the preview screen drops it with its view. */
    protected var cameraProvider: ProcessCameraProvider? = null
    /**
     * Drives the 166 ms recording loop; startRecording and stopRecording clear it, so at most one
     * loop is queued.
     */
    private val recordingHandler = Handler(Looper.getMainLooper())

    /**
     * Turned into a lens filter in startCamera, which rejects -1.
     */
    var lensFacing = 0
    /** Off unless a subclass turns it on; handed to each camera start. */
    protected var isFlashEnabled = false
    /**
     * Holds the delayed captureCompleted(true) posted by showCaptureResult and AutoCaptureHandler;
     * stopRecording clears it, which cancels a pending completion.
     */
    val captureDelayHandler = Handler(Looper.getMainLooper())
    private val cleanupHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the saved-picture callback of takePicture and is shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Registered when the fragment is built; a granted result starts the camera session, and a
     * denial leaves it stopped.
     */
    val cameraPermissionRequest = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted == true) {
            startCameraSession()
        }
    }

    lateinit var cameraPreviewSize: IntPair

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NorveLorCache.overlayBitmap = null
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The logging handler is taken from the main view model before the lifecycle callbacks
        // below log through loggingUseCase.
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanupHandler.removeCallbacksAndMessages(null)
        // After shutdown this executor takes no new tasks, so picture callbacks stop with the
        // fragment.
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()

        if (permissionsGranted) {
            // The session starts 100 ms after resume rather than at once; without permission it
            // waits for the request callback instead.
            mainHandler.postDelayed({ startCameraSession() }, 100)
        }
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "onResume - FACE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without permission the request is sent here, and the registered callback starts the
        // session once permission is granted.
        if (!permissionsGranted) {
            (activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen = true
            permissionsDelegateUtil.requestPermissions(cameraPermissionRequest)
        }

        // Keeps currentStep current, since recording and FaceDetectedHandler log and archive
        // frames under its name.
        gallazaMainViewModel.mainState.steps
            .observe(viewLifecycleOwner) { currentStep = it }
    }

    override fun onDetectionResult(result: FaceDetectionResultModel) {
    }

    /** No oval here to find the face in: frames are not detected. */
    override fun detectFace(image: androidx.camera.core.ImageProxy): Boolean = false

    /** Whether the frame analyser is taking the picture; null without an analyser. */
    fun isCaptureStarted(): Boolean? = frameAnalyzer?.isCapturing?.get()

    /**
     * The picture source follows photoTakingType: WITH_FRAMES goes through the analyser with
     * FragmentHolder as listener, and WITH_PICTURE saves a JPEG that PhotoSavedCallback loads.
     * Both paths end in showCaptureResult.
     */
    final override fun capturePhoto() {
        cameraCroppingViewModel.faceState.value = null
        cameraCroppingViewModel.photoState.value = null

        // Without permission the camera is released and permission is asked for again; nothing is
        // captured on this call.
        if (!permissionsDelegateUtil.hasPermissions()) {
            cameraCroppingViewModel.releaseCamera()
            (activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen = true
            permissionsDelegateUtil.requestPermissions(cameraPermissionRequest)
            return
        }

        // External capture lets the controller take the photo, but the branch below still runs.
        if (isExternalCaptureEnabled()) {
            cameraCroppingViewModel.cameraController?.takePhoto()
        }

        when (cameraSessionViewModel.photoTakingType) {
            CameraXPhotoTakingType.WITH_FRAMES -> {
                frameAnalyzer?.apply {
                    listener = FragmentHolder(this@FaceCaptureFragment)
                    // Recording is paused through isEnabled, and capture is marked as started
                    // through isCapturing, which isCaptureStarted reads.
                    isEnabled.set(false)
                    isCapturing.set(true)
                }
            }
            CameraXPhotoTakingType.WITH_PICTURE -> {
                cameraCroppingViewModel.cameraUiState.value = ButtonsState.AllButtonsDisabled()
                // Each capture overwrites face.jpg in the cache directory; PhotoSavedCallback
                // deletes the file after use.
                val photoFile = File(requireContext().cacheDir, "face.jpg")
                val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

                // Saving runs on cameraExecutor, so the callback arrives off the main thread.
                imageCapture?.takePicture(
                    outputFileOptions, cameraExecutor,
                    PhotoSavedCallback(this@FaceCaptureFragment, photoFile)
                )
            }
            else -> {
            }
        }

        // Face detection stops analysing once a capture starts, and pending mainHandler callbacks
        // are dropped; startRecording turns analysing back on.
        gallazaMainViewModel.diProvider.faceDetectionController.apply {
            isAnalyzing.set(false)
            mainHandler.removeCallbacksAndMessages(null)
        }

        if (isExternalCaptureEnabled()) {
            cameraCroppingViewModel.cameraController?.stopPreview()
        }
    }

    /**
     * Called from PhotoSavedCallback on the camera executor and from FragmentHolder, so the crop
     * runnable is moved onto the UI thread. With no activity attached, only the delayed completion
     * is posted.
     */
    internal open fun showCaptureResult(
        photo: BitmapPhoto,
        captureSource: CaptureState.CameraXCaptureState?
    ) {
        activity?.runOnUiThread(PhotoCropRunnable(this, photo, captureSource))

        // captureCompleted(true) follows 4000 ms later unless stopRecording clears
        // captureDelayHandler first.
        captureDelayHandler.postDelayed({
            cameraCroppingViewModel.captureCompleted(true)
        }, 4000L)
    }

    fun startCamera(isFlashEnabled: Boolean) {
        val rotation = viewFinder!!.display.rotation

        cameraPreviewSize = IntPair(viewFinder!!.width, viewFinder!!.height)
        val ratio = cameraSessionViewModel.calculateAspectRatio(
            cameraPreviewSize.first, cameraPreviewSize.second
        )

        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.CAMERALOG.tag,
            "widthFinder: ${viewFinder!!.width} heightFinder: ${viewFinder!!.height}"
        )

        // Ratio 0 picks a 1080x1440 analysis size, logged as 4:3; any other value, -1 included,
        // picks 1080x1920, logged as 16:9.
        val size: Size = if (ratio == 0) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "ratio 4:3")
            Size(1080, 1440)
        } else {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "ratio 16:9")
            Size(1080, 1920)
        }

        val lensFacing = lensFacing
        val builder = LinkedHashSet<LensFacingCameraFilter>()
        // A lens facing of -1 throws IllegalArgumentException before any binding; the default 0
        // passes.
        require(lensFacing != -1) { "The specified lens facing is invalid." }
        builder.add(LensFacingCameraFilter(lensFacing))

        val cameraSelector = CameraSelector.Builder().apply { builder.forEach { addCameraFilter(it) } }.build()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // Binding waits for the provider future and then runs on the executor passed as the second
        // argument.
        cameraProviderFuture.addListener({
            bindCameraUseCases(
                cameraSelector, ratio, rotation,
                cameraProviderFuture.get(), size
            )
        }, f2.a_2.h(requireContext()))
    }

    /**
     * True only when partnerInfo.checkExternalCapture is true; a missing service or partnerInfo
     * counts as false.
     */
    override fun isExternalCaptureEnabled(): Boolean {
        val partnerInfo = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo

        return partnerInfo?.checkExternalCapture == true
    }

    open fun bindCameraUseCases(
        cameraSelector: CameraSelector, ratio: Int, rotation: Int,
        cameraProvider: ProcessCameraProvider, size: Size
    ) {
        // With external capture no analyser or capture use case is built, so frameAnalyzer and
        // imageCapture keep their previous values.
        if (isExternalCaptureEnabled()) return

        frameAnalyzer = FrameAnalyzer(this, isFaceCaptureEnabled() == true, false, loggingUseCase)

        val analysisBuilder = ImageAnalysis.Builder()
        analysisBuilder.apply {
            setTargetResolution(size)
            setBackpressureStrategy(0)
            setTargetRotation(rotation)
        }
        imageAnalysis = analysisBuilder.build().apply {
            // Frames are analysed on the executor that startCameraSession just replaced; the !!
            // throws if that executor is null.
            setAnalyzer(cameraSessionViewModel.executor!!, frameAnalyzer!!)
        }

        val captureBuilder = ImageCapture.Builder()
        captureBuilder.apply {
            // a ratio of -1 falls back to 0 (4:3)
            setTargetAspectRatio(if (ratio == -1) 0 else ratio)
            setTargetRotation(rotation)
            setCaptureMode(0)
        }
        imageCapture = captureBuilder.build()

        this.cameraProvider = cameraProvider
        // unbindAll drops any earlier binding before the preview, analysis and capture use cases
        // are bound to this fragment's lifecycle.
        cameraProvider.unbindAll()

        cameraProvider.bindToLifecycle(
            this, cameraSelector,
            preview, imageAnalysis, imageCapture
        )
    }

    /**
     * External capture opens the controller's camera and then carries on with the CameraX setup
     * below.
     */
    final override fun startCameraSession() {
        if (isExternalCaptureEnabled()) {
            cameraCroppingViewModel.cameraController?.openCamera()
        }

        // The old analyser is detached and its executor shut down before a new single-thread
        // executor replaces it, so bindCameraUseCases attaches the analyser to a running executor.
        imageAnalysis?.clearAnalyzer()
        cameraSessionViewModel.executor?.shutdown()
        cameraSessionViewModel.executor = Executors.newSingleThreadExecutor()

        // startCamera is posted to viewFinder, whose display and size it reads. A null viewFinder
        // is reported as an error, which counts toward the restart limit.
        viewFinder?.run {
            visibility = View.VISIBLE
            post { startCamera(isFlashEnabled) }
        } ?: onCameraError(Throwable("viewFinderNull"))
    }

    /**
     * True when either shouldDetectFace or autoFaceCapture is set; it never returns null despite
     * the nullable type.
     */
    open fun isFaceCaptureEnabled(): Boolean? {
        val flowController = gallazaMainViewModel.identificationUserDetailsService
        return flowController?.partnerInfo?.shouldDetectFace == true
                || flowController?.partnerInfo?.autoFaceCapture == true
    }

    override fun isFrontFacingSessionActive() {
        gallazaMainViewModel.faceCameraState.frontFacingSessionActive.value = Event(true)
    }

    /**
     * The retry counter is kept on gallazaMainViewModel and is pre-incremented. Counts 1 to 5
     * restart the session after 300 ms. The sixth failure resets the counter, logs the error and
     * shows the error dialog.
     */
    override fun onCameraError(throwable: Throwable) {
        // This message retries the capture after 300 ms without touching the counter; any other
        // error advances it. Example: on the fifth failure the count goes from 4 to 5, still below
        // 6, so the session restarts.
        if (throwable.message == "Can't take photo") {
            retryHandler?.postDelayed({ capturePhoto() }, 300L)
        } else if (++gallazaMainViewModel.cameraRetryCounter.count < 6) {
            Handler(Looper.getMainLooper())
                .postDelayed({ startCameraSession() }, 300L)
        } else {
            gallazaMainViewModel.cameraRetryCounter.count = 0
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, throwable.message ?: "",
                throwable)
            (activity as? DIProvidingBaseActivity)?.cameraErrorDialogUseCase?.let { it.observeResult(null) }
        }
    }

    override fun startRecording() {
        // Without permission nothing starts, including face detection.
        if (!permissionsDelegateUtil.hasPermissions()) {
            return
        }

        // Frame recording runs only when recordIdentification is on; face detection below starts
        // either way.
        if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.recordIdentification == true) {
            val existingFaceFragment = parentFragmentManager
                .findFragmentByTag("FACE_CAMERA_RESULT_FRAGMENT")

            // While the face result fragment is visible, the method returns and neither recording
            // nor face detection starts.
            if (existingFaceFragment?.isVisible == true) {
                return
            }

            gallazaMainViewModel.stepPhotoArchiver?.logStep(currentStep.name)

            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERALOG.tag,
                "Recording started"
            )
            recordingHandler.removeCallbacksAndMessages(null)
            // Every 166 ms the loop re-arms the analyser: the listener archives each frame under
            // the current step name, and isEnabled is set again, which undoes the pause from
            // capturePhoto.
            recordingHandler.post(object : Runnable {
                override fun run() {
                    frameAnalyzer?.apply {
                        recordingListener = { frame -> gallazaMainViewModel.stepPhotoArchiver?.savePhoto(currentStep.name, frame) }
                        isEnabled.set(true)
                    }
                    recordingHandler.postDelayed(this, 166L)
                }
            })
        }

        // Face detection is switched on and marked ready for a frame; capturePhoto switches it
        // off.
        gallazaMainViewModel.diProvider.faceDetectionController.apply {
            isAnalyzing.set(true)
            isReadyForNextFrame.set(true)
        }

        if (isExternalCaptureEnabled()) {
            cameraCroppingViewModel.cameraController?.startPreview()
        }
    }

    final override fun stopRecording() {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "Recording stopped")
        // Clearing captureDelayHandler cancels a pending captureCompleted, and clearing
        // recordingHandler ends the frame loop; the analyser's isEnabled flag is left as it is.
        captureDelayHandler.removeCallbacksAndMessages(null)
        recordingHandler.removeCallbacksAndMessages(null)
    }
}
