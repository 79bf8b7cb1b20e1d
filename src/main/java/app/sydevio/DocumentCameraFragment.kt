/*
 * Runs a document camera screen that binds CameraX preview and capture to a preview view, drives a
 * frame analyzer from a repeating main-thread loop, and checks each frame's document outline
 * against a requested pose (a corner or the centre). startRecording arms the analyzer on a fixed
 * period. detectJalnoTix takes one bitmap, finds the first four-cornered outline among the
 * top-ranked OpenCV contours, and compares its diagonals and corner positions with the pose the
 * detection use case asks for, reporting through the overlay controller. onViewCreated builds that
 * controller and the observers, onResume restarts the camera, and bindCamera wires the analyzer to
 * the preview. onPause and onDestroy cancel the handler loops and release waits in the analyzer.
 * Four main-looper handlers, one for each kind of delayed work, let each kind be cancelled on its
 * own.
 */
package app.sydevio

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.LensFacingCameraFilter
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera2.ViewFinderTask
import app.jalnotix.JalnoTixState
import app.gallaza.ui.HideOnEndListener
import app.vision.geometry.AreaComparator
import app.vision.geometry.ImageMatrices
import app.vision.geometry.SpanSelector
import app.vision.geometry.SumSelector
import app.ui.EventPostRunnable
import camera.tasks.ResultTimeoutTask
import camera.ui.CameraCaptureFragment
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import camerautil.AspectRatios
import app.ui.capture.CaptureState
import com.google.firebase.messaging.p_2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum
import com.gallaza.gallazaSdk.core.presentation.interfaces.OnCameraClosedFragment
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import common.model.IntPair
import androidx.core.content.ContextCompat
import compose.stability.ComposeStabilityMarker
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import documentanalysis.ui.AngleTimeoutTask
import documentanalysis.ui.JalnoTixDetectionView
import documentanalysis.ui.ModelSelectionAction
import documentanalysis.ui.PreviewManager
import kotlin.Pair as MessageResult
import io.p100.app.R
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.activity.result.ActivityResultLauncher
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import photo.BitmapPhoto
import scan.ScanResult
import androidx.core.util.Preconditions
import validation.Checks
import org.opencv.core.MatOfPoint2f
import org.opencv.core.MatOfInt
import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.MatOfPoint
import org.opencv.core.Size as Size2D

/**
 * Base camera screen for document steps, with open hooks that subclasses may override
 * (onDetectionResult, onCameraReady, scheduleAutoCapture). It relies on inherited members such as
 * gallazaMainViewModel, loggingUseCase, currentStep, permissionsGranted and mainHandler.
 */
open class DocumentCameraFragment : CameraCaptureFragment() {


    // UI components
    var rootView: View? = null
    var previewContainer: RelativeLayout? = null
    var infoTextView: TextView? = null
    /**
     * Must be assigned before onViewCreated runs, because it is passed to the overlay controller
     * there; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imageView: ImageView
    var backButton: ImageView? = null
    var flashButton: ImageView? = null
    var captureButton: ImageView? = null
    var bottomControls: ConstraintLayout? = null
    var titleTextView: TextView? = null

    var overlayIcon: ImageView? = null
    /** A loading indicator a subclass may show until the camera starts; hidden once it has. */
    var progressView: View? = null
    /** The detection overlay drawn over the preview, if one is attached; released on destroy. */
    var overlayManager: DocumentOverlayManager? = null
    /** The screen configuration the flow last published (GallazaFlowViewModel.screenConfig). */
    var screenConfig: config.ScreenConfig? = null
    /**
     * Set in bindCamera from the preview view's measured width and height; because it is lateinit,
     * reading it before the first bind throws.
     */
    lateinit var cameraPreviewSize: IntPair

    // Camera components
    var cameraController: CameraControl? = null
    var previewView: PreviewView? = null
    var overlayLayout: RelativeLayout? = null
    /**
     * Manual capture button; it is hidden when the step allows auto-capture and shown again by
     * resetCameraViews. Like its icon below, it must be set before onViewCreated.
     */
    lateinit var takePhotoFabV2: ImageView
    lateinit var takePhotoFabIconV2: ImageView
    var cancelButton: AppCompatImageView? = null
    var cameraSettings: Camera? = null
    var cameraUseCase: ImageCapture? = null
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Taken from cameraCroppingViewModel in onViewCreated; its analyzer is the frame worker that
     * startRecording arms, bindCamera configures and onPause releases.
     */
    var detectionController: PreviewManager? = null
    /**
     * Torch control used by setFlashEnabled; while it is null the torch calls are skipped, but the
     * icon and flashOn still change.
     */
    var cameraControl: CameraControl? = null
    /**
     * Built in onViewCreated; detectJalnoTix reports results through it and does nothing while it
     * is null.
     */
    var captureOverlayController: JalnoTixDetectionView? = null
    var cameraClosedListener: OnCameraClosedFragment? = null

    // State variables
    var isTakePictureEnabled = true
    var isPaused = false
    var isStarted = false
    var cameraReady = false
    var flashOn = false

    // Handlers and executors
    val recordingHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the 4-second ResultTimeoutTask posted by showCaptureResult; stopRecording and
     * onDestroy clear it.
     */
    val stopHandler = Handler(Looper.getMainLooper())
    val destroyHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the delayed SessionConfigTask from scheduleAutoCapture, which is cleared before each
     * new schedule so only one is ever pending.
     */
    val autoCaptureHandler = Handler(Looper.getMainLooper())
    /**
     * Single background thread owned by this fragment; it is shut down in onDestroy and accepts no
     * new tasks after that.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val frameHolder = ComposeStabilityMarker()

    // Configuration
    var cropScale = 1.436781644821167
    /**
     * Passed to LensFacingCameraFilter in bindCamera; a value of -1 fails the precondition there
     * with IllegalArgumentException.
     */
    var lensFacing = 1

    var retryLimit = 5

    // Permissions launcher
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission(), CameraPermissionResultHandler(this)::onActivityResult)

    /**
     * Starts the repeating analysis loop when the step needs it. It requires the user details
     * service (otherwise it logs, if a logger exists, and returns) and camera permission. The loop
     * runs when recording is enabled, when the step allows NFC, or when blur and glare checks
     * apply to the FRONT step. It is skipped while the document result fragment is visible.
     */
    fun startRecording() {
        if (gallazaMainViewModel.identificationUserDetailsService == null) {
            val loggingUseCase = this.loggingUseCase
            if (loggingUseCase != null) {
                loggingUseCase.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "identificationUserDetailsService null",
                    Throwable("identificationUserDetailsService null")
                )
                return
            }
            return
        }
        if (this.permissionsDelegateUtil.isCameraPermissionGranted()) {

            val clientAllowedNfc =
                gallazaMainViewModel.identificationUserDetailsService!!.isNfcStepAllowed(
                    currentStep.name
                )
            val compareValue: String = currentStep.name
            val blurEnabled =
                gallazaMainViewModel.identificationUserDetailsService!!.partnerInfo.checkBlurAndGlareMobile
            // Blur checking applies only to the step named FRONT; for example, with checks on, a
            // BACK step leaves this false.
            val blurCheckFront = blurEnabled && compareValue == "FRONT"

            if (gallazaMainViewModel.identificationUserDetailsService!!.partnerInfo.recordIdentification || clientAllowedNfc || blurCheckFront) {

                val routerInstance = (getActivity() as DIProvidingBaseActivity).router

                val fragManager = getParentFragmentManager()

                val extraFrag = fragManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")

                // A result fragment that exists but is hidden does not block the loop; only a
                // visible one returns early.
                if (extraFrag != null) {
                    if (extraFrag.isVisible) {
                        return
                    }
                }

                val statusTracker = this.gallazaMainViewModel.stepPhotoArchiver
                statusTracker?.logStep(currentStep.name)

                loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "Recording started"
                )

                // Clears any earlier tick first, so calling this twice never leaves two loops
                // running.
                recordingHandler.removeCallbacksAndMessages(null)

                // Re-arms the classifier on every tick so that the next preview frame gets processed
                recordingHandler.post(

                    object : Runnable {
                        override fun run() {
                            // The field is read on every tick, so a controller assigned after the
                            // loop starts is picked up on the next tick.
                            val detectionController = this@DocumentCameraFragment.detectionController
                            if (detectionController != null) {
                                val uploader = p_2(this@DocumentCameraFragment)
                                val photoListener = if (clientAllowedNfc) {
                                    this@DocumentCameraFragment
                                } else {
                                    null
                                }
                                val blurFragment = if (blurCheckFront) {
                                    this@DocumentCameraFragment
                                } else {
                                    null
                                }
                                val classifier = detectionController.analyzer
                                // Each listener is null unless its feature applies, so the
                                // analyzer receives this fragment only for NFC steps or front-side
                                // blur checks.
                                classifier.uploader = uploader
                                classifier.phFragment = photoListener
                                classifier.blurFragment = blurFragment
                                // Setting the flag on every tick does not queue anything; repeated
                                // sets still leave a single pending request.
                                classifier.processRequested.set(true)
                            }

                            // Loop period is 150 ms when NFC is allowed and 166 ms otherwise,
                            // which is about six requests per second in the second case.
                            val delayMs = if (clientAllowedNfc) 150L else 166L

                            // Reposts itself even while detectionController is null, so the loop
                            // lasts until stopRecording or onDestroy clears recordingHandler.
                            recordingHandler.postDelayed(
                                this, delayMs
                            )


                        }
                    })

            }

            // Runs whether or not the loop above started, as long as permission was granted; only
            // a DIProvidingBaseActivity host provides the blur manager.
            if (blurCheckFront) {
                val activity = getActivity()
                val baseActivity = if (activity is DIProvidingBaseActivity) activity else null
                if (baseActivity != null) {
                    val blurManager = baseActivity.blurGlareDetectionManager

                    blurManager?.enabled?.set(true)
                }
            }
        }
    }

    fun scheduleRestart() {
        // Queues CameraCheckTask on the inherited mainHandler 100 ms later; restartCamera calls
        // this after showing the preview.
        mainHandler.postDelayed(CameraCheckTask(this), 100L)
    }

    /**
     * Cancels the analysis loop and any pending result timeout; the auto-capture and destroy
     * handlers are left untouched.
     */
    fun stopRecording() {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "Recording stopped")
        stopHandler.removeCallbacksAndMessages(null)
        recordingHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Checks one frame against the pose that the detection use case currently asks for. The checks
     * run in a fixed order: inactive detection, model timeout, session timeout, no target angle,
     * no frame. Only when all of these pass is the bitmap analysed with OpenCV. Each path reports
     * at most once through consumeResult.
     */
    fun detectJalnoTix(passport: Bitmap?) {

        // Turns a state into UI work. A session timeout stops detection and runs AngleTimeoutTask
        // on the UI thread. Any other detected model, MODEL_TIME_OUT included, stops detection and
        // fades out the model guide. AngleNotDetected changes nothing.
        val consumeResult = { updateState: JalnoTixState ->
            val overlayController = captureOverlayController
            if (overlayController != null) {

                val widgetCtx = getActivity()

                when (updateState) {
                    is JalnoTixState.AngleDetected -> {
                        val viewModel = overlayController.controller
                        val model = updateState.model
                        viewModel.gallazaLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.JALSAREL.tag,
                            "Model Detected: " + model
                        )

                        // Both branches first switch detectionActive off, so later frames return
                        // early below for as long as it stays off.
                        if (model == JalnoTixDetectionModelEnum.SESSION_TIME_OUT) {
                            val detectionUseCase = viewModel.jalnoTixDetectionUseCase
                            detectionUseCase.detectionActive.set(
                                false
                            )

                            detectionUseCase.stopDetection()

                            if (widgetCtx != null) {
                                // Skipped when the fragment is no longer attached to an activity.
                                widgetCtx.runOnUiThread(AngleTimeoutTask(overlayController, widgetCtx, 0))
                            }

                        } else {
                            val detectionUseCase = viewModel.jalnoTixDetectionUseCase
                            detectionUseCase.detectionActive.set(
                                false
                            )

                            detectionUseCase.stopDetection()

                            val action = ModelSelectionAction(widgetCtx, overlayController)

                            val widgetImage = overlayController.modelGuide

                            val animation: Animation = AlphaAnimation(
                                1f,
                                0f
                            ) // Change alpha from fully visible to invisible
                            // The fade starts slowly and speeds up over its 500 ms; when it ends,
                            // HideOnEndListener receives the selection action and the guide view.
                            animation.interpolator = AccelerateInterpolator()

                            animation.duration = 500L


                            animation.setAnimationListener(
                                HideOnEndListener(action, widgetImage)
                            )


                            // Frames are checked on the analysis thread; the view animates on its own (UI) thread.
                            widgetImage.post { widgetImage.startAnimation(animation) }
                        }
                    }

                    JalnoTixState.AngleNotDetected -> {

                    }

                }

            }
        }


        val useCase = this.gallazaMainViewModel.jalnoTixDetectionUseCase
        // While detection is off the frame is dropped and its bitmap recycled, so the caller must
        // not use the bitmap afterwards.
        if (!useCase.detectionActive.get()) {
            if (passport != null) passport.recycle()

        } else {
            // The model timeout is reported once: the flag is cleared after reporting, so the next
            // frame falls through to the normal checks.
            if (useCase.modelTimedOut.get()) {
                consumeResult(
                    JalnoTixState.AngleDetected(
                        JalnoTixDetectionModelEnum.MODEL_TIME_OUT
                    )
                )

                useCase.stopDetection()
                useCase.modelTimedOut.set(false)

            } else {
                if (useCase.sessionTimedOut.get()) {


                    consumeResult(
                        JalnoTixState.AngleDetected(
                            JalnoTixDetectionModelEnum.SESSION_TIME_OUT
                        )
                    )

                    // Pending callbacks on the use case's timeout handler are dropped and the flag
                    // is cleared, so the session timeout is also reported only once.
                    useCase.timeoutHandler.removeCallbacksAndMessages(null)
                    useCase.sessionTimedOut.set(false)


                } else {

                    // With no target pose yet, the frame is recycled and nothing is reported.
                    if (useCase.currentAngle == null) {

                        if (passport != null) passport.recycle()

                    } else if (passport == null) {

                        // A missing frame counts as a failed match rather than being ignored.
                        consumeResult(
                            JalnoTixState.AngleNotDetected
                        )


                    } else {
                        val result = Mat()
                        Utils.a(passport, result)
                        val identity = ImageMatrices.kernel
                        Imgproc.cvtColor(result, result, Imgproc.COLOR_RGBA2GRAY)
                        Imgproc.GaussianBlur(result, result, Size2D(3.0, 3.0), 0.0)
                        // Together with the gray conversion and blur, this invert, truncate at 150
                        // and invert again raises every dark pixel to at least 105. For example, a
                        // pixel of 40 becomes 215, is cut to 150 and comes back as 105, while a
                        // pixel of 200 stays 200.
                        Core.bitwise_not(result, result)
                        Imgproc.threshold(result, result, 150.0, 255.0, Imgproc.THRESH_TRUNC)
                        Core.bitwise_not(result, result)
                        Imgproc.equalizeHist(result, result)
                        // After histogram equalisation, values of 155 or less become 0 and
                        // brighter ones keep their value, so only bright regions reach the contour
                        // search.
                        Imgproc.threshold(result, result, 155.0, 255.0, Imgproc.THRESH_TOZERO)
                        // Dilation uses ImageMatrices.kernel with OpenCV's default centred anchor.
                        Imgproc.dilate(
                            result,
                            result,
                            identity,
                            Point(-1.0, -1.0)
                        )
                        val hierarchy = Mat()
                        val contours = ArrayList<MatOfPoint>()
                        // RETR_LIST returns every outline without a nesting hierarchy, and
                        // CHAIN_APPROX_SIMPLE keeps only the end points of straight runs.
                        Imgproc.findContours(result, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
                        // The working image is not needed once contours exist; native Mat memory
                        // is freed only by release, not by garbage collection.
                        result.release()
                        val contourList = ArrayList<MatOfPoint>()
                        val hull = MatOfInt()

                        // Replace every contour by its convex hull
                        contours.indices.forEach { index ->


                            Imgproc.convexHull(contours[index], hull)

                            val contour = contours[index]

                            // checkVector(1) gives the number of hull indices, or a negative value
                            // when the hull Mat is not a one-channel vector, which leads to the
                            // exception below.
                            val corners = hull.checkVector(1)

                            if (corners >= 0) {
                                val subListValue = IntArray(corners * 1)

                                // An empty hull skips the native read and yields an empty index
                                // list.
                                if (corners != 0) {
                                    hull.get(0, 0, subListValue)
                                }

                                val mapContour
                                        = subListValue.asList()

                                val hullPoints = ArrayList<Point>()
                                val contourPoints = contour.toArray().asList()



                                // Hull entries are indices into the contour, so each one is mapped
                                // back to its point; for example, indices [0, 5, 9] pick contour
                                // points 0, 5 and 9.
                                mapContour.forEach {
                                    hullPoints.add(contourPoints[it])
                                }

                                val contourPoly = MatOfPoint()
                                val nullResult = hullPoints.toTypedArray()
                                if (nullResult.isNotEmpty()) {
                                    val toRemove = nullResult.size
                                    if (toRemove > 0) {
                                        // The point Mat gets one row per hull point and two
                                        // channels, matching the x,y int pairs written below. An
                                        // empty hull leaves contourPoly empty, but it is still
                                        // added to the list.
                                        contourPoly.create(
                                            toRemove, 1,
                                            CvType.makeType(4, 2)
                                        )
                                    }
                                    val output = IntArray(toRemove * 2)

                                    nullResult.indices.forEach { i12 ->


                                        val matOfPointObj = nullResult[i12]
                                        // Coordinates are truncated to Int; for example, (12.7,
                                        // 3.2) is stored as (12, 3).
                                        output[2 * i12 + 0] =
                                            matOfPointObj.x.toInt()
                                        output[2 * i12 + 1] =
                                            matOfPointObj.y.toInt()
                                    }

                                    contourPoly.put(0, 0, output)
                                }
                                contourList.add(contourPoly)


                            } else {
                                throw RuntimeException("Native Mat has unexpected type or size: $hull")
                            }
                        }



                        // The original contours are released once every hull is built; from here
                        // on only contourList holds native data.
                        contours.forEach { context ->
                            val contourItem = context
                            contourItem.release()

                        }

                        hull.release()

                        hierarchy.release()


                        val sortedContours =

                            if (!contourList.isEmpty()) {
                                val argument = contourList

                                // Sorts in place with AreaComparator and keeps at most the first
                                // ten: 25 hulls leave 10, while 3 hulls leave all 3. The result is
                                // a subList view of contourList.
                                argument.sortWith(Comparator(AreaComparator))

                                argument.subList(
                                    0, Math.min(contourList.size.toDouble(), 10.0).toInt()
                                )

                            } else {
                                // No contours means no corners, which ends in AngleNotDetected
                                // below.
                                null
                            }

                        // Corners of the first contour that approximates to a quadrilateral
                        val boundingCorners =
                            sortedContours?.let {
                                var foundCorners: Array<Point?>? = null
                                val coords: Iterator<MatOfPoint> = it.iterator()

                                // Stops at the first hull, in sorted order, whose approximation
                                // has exactly four vertices.
                                while (coords.hasNext()) {
                                    val contourPoints = coords.next().toArray()
                                    val contourCurve = MatOfPoint2f(*contourPoints.copyOf())
                                    val perimeter = Imgproc.arcLength(contourCurve, true)
                                    val approxPoly = MatOfPoint2f()
                                    // The tolerance is 2% of the closed perimeter; for example, a
                                    // 1000 px outline may be simplified by up to 20 px.
                                    Imgproc.approxPolyDP(contourCurve, approxPoly, perimeter * 0.02, true)

                                    val warnings = approxPoly.total().toInt()

                                    val transformedCoords = if (warnings != 0) {
                                        val outputRemaining = FloatArray(warnings * 2)
                                        approxPoly.get(0, 0, outputRemaining)

                                        Array(warnings) { i ->
                                            Point(
                                                outputRemaining[i * 2].toDouble(),
                                                outputRemaining[i * 2 + 1].toDouble()
                                            )
                                        }

                                    } else {
                                        emptyArray<Point>()
                                    }


                                    val size = approxPoly.rows()
                                    contourCurve.release()
                                    approxPoly.release()

                                    // rows() equals the vertex count here, so an outline that
                                    // approximates to five vertices is skipped and the loop moves
                                    // on.
                                    if (size == 4) {
                                        val corners = arrayOfNulls<Point>(4)

                                        val listVal = ArrayList(transformedCoords.copyOf().asList())

                                        val selectorLowest =

                                            Comparator.comparingDouble {
                                                f2: Point ->
                                                SumSelector(f2)
                                            }

                                        val selectorHighest = Comparator.comparingDouble { f2: Point ->
                                            SpanSelector(
                                                f2
                                            ).toDouble()
                                        }

                                        // Slots 0 and 2 take the minimum and maximum by
                                        // SumSelector, and slots 1 and 3 the minimum and maximum
                                        // by SpanSelector; the same vertex can fill two slots.
                                        corners[0] = Collections.min(listVal, selectorLowest)
                                        corners[2] = Collections.max(listVal, selectorLowest)
                                        corners[1] = Collections.min(listVal, selectorHighest)
                                        corners[3] = Collections.max(listVal, selectorHighest)

                                        foundCorners = corners

                                        break
                                    }
                                }

                                foundCorners
                            }


                        // Released only now, because sortedContours is a view of this list and the
                        // corner search above still read from it.
                        contourList.forEach { it.release() }

                        // Slots 0 to 3 become topLeft, topRight, bottomLeft and bottomRight;
                        // getOrNull and the null check below turn "no quadrilateral" into
                        // AngleNotDetected.
                        val topLeft = boundingCorners?.getOrNull(index = 0)
                        val topRight = boundingCorners?.getOrNull(index = 1)
                        val bottomLeft = boundingCorners?.getOrNull(index = 2)
                        val bottomRight = boundingCorners?.getOrNull(index = 3)


                        if (topLeft != null && topRight != null && bottomLeft != null && bottomRight != null) {

                            val selectedAngle = useCase.currentAngle

                            val topLeftX = topLeft.x
                            val topLeftY = topLeft.y
                            val topRightX = topRight.x
                            val topRightY = topRight.y
                            val bottomLeftX = bottomLeft.x
                            val bottomLeftY = bottomLeft.y
                            val bottomRightX = bottomRight.x
                            val bottomRightY = bottomRight.y

                            // diagonalLength1 joins slots 0 and 2, and diagonalLength2 joins slots
                            // 1 and 3; each pose compares their lengths and the relative corner
                            // positions in image coordinates, where y grows downward.
                            val diagonalLength1 =
                                Math.hypot(bottomLeftX - topLeftX, bottomLeftY - topLeftY)

                            val diagonalLength2 =
                                Math.hypot(bottomRightX - topRightX, bottomRightY - topRightY)

                            // Only the five listed poses are tested; any other currentAngle
                            // produces no report for this frame.
                            when (selectedAngle) {
                                JalnoTixDetectionModelEnum.BOTTOM_LEFT -> {

                                    run {
                                        // Matches when the 0–2 diagonal is longer, slot 0 lies
                                        // left of slot 3, slot 3 lies lower than slot 2 (larger
                                        // y), and slot 1 lies left of slot 2.
                                        val conditionMet = diagonalLength1 > diagonalLength2 &&
                                                topLeftX < bottomRightX &&
                                                bottomRightY > bottomLeftY &&
                                                topRightX < bottomLeftX

                                        if (conditionMet) {
                                            useCase.stopDetection()

                                            consumeResult(

                                                JalnoTixState.AngleDetected(
                                                    JalnoTixDetectionModelEnum.BOTTOM_LEFT
                                                )

                                            )
                                        } else {
                                            consumeResult(
                                                JalnoTixState.AngleNotDetected
                                            )
                                        }
                                    }
                                }

                                JalnoTixDetectionModelEnum.BOTTOM_RIGHT -> {
                                    run {
                                        // Needs the 1–3 diagonal to be longer, slot 0 right of
                                        // slot 3, slot 0 lower than slot 1 (larger y), and slot 1
                                        // right of slot 2.
                                        if (diagonalLength1 < diagonalLength2 &&
                                            topLeftX > bottomRightX && topLeftY > topRightY && topRightX > bottomLeftX
                                        ) {
                                            useCase.stopDetection()
                                            consumeResult(
                                                JalnoTixState.AngleDetected(
                                                    JalnoTixDetectionModelEnum.BOTTOM_RIGHT
                                                )
                                            )

                                        } else {
                                            consumeResult(
                                                JalnoTixState.AngleNotDetected
                                            )


                                        }


                                    }
                                }

                                JalnoTixDetectionModelEnum.TOP_RIGHT -> {
                                    run {
                                        // Uses the same diagonal and x tests as BOTTOM_LEFT, but
                                        // the y test requires slot 0 to be lower than slot 1
                                        // instead of comparing slots 3 and 2.
                                        if (diagonalLength1 > diagonalLength2 &&
                                            topLeftX < bottomRightX && topLeftY > topRightY && topRightX < bottomLeftX
                                        ) {
                                            useCase.stopDetection()

                                            consumeResult(
                                                JalnoTixState.AngleDetected(
                                                    JalnoTixDetectionModelEnum.TOP_RIGHT
                                                )
                                            )

                                        } else {
                                            consumeResult(
                                                JalnoTixState.AngleNotDetected
                                            )


                                        }


                                    }
                                }

                                JalnoTixDetectionModelEnum.TOP_LEFT -> {

                                    run {
                                        // Needs the 1–3 diagonal to be longer, slot 0 right of
                                        // slot 3, slot 0 higher than slot 1 (smaller y), and slot
                                        // 1 right of slot 2.
                                        if (diagonalLength1 < diagonalLength2 &&
                                            topLeftX > bottomRightX && topLeftY < topRightY && topRightX > bottomLeftX
                                        ) {
                                            useCase.stopDetection()
                                            consumeResult(
                                                JalnoTixState.AngleDetected(
                                                    JalnoTixDetectionModelEnum.TOP_LEFT
                                                )

                                            )

                                        } else {
                                            consumeResult(
                                                JalnoTixState.AngleNotDetected
                                            )


                                        }

                                    }


                                }

                                JalnoTixDetectionModelEnum.CENTER -> {
                                    run {
                                        // Each of the five differences must lie within ±20 px,
                                        // bounds included. For example, diagonals of 500 and 515
                                        // pass (−15), but 500 and 525 fail (−25) and the frame is
                                        // reported as not detected.
                                        val threshold =
                                            20.0

                                        val diagonalDiff = diagonalLength1.minus(diagonalLength2)
                                        val topXDiff = topLeftX.minus(bottomRightX)
                                        val topYDiff = topLeftY.minus(topRightY)
                                        val bottomXDiff = topRightX.minus(bottomLeftX)
                                        val bottomYDiff = bottomRightY.minus(bottomLeftY)

                                        val topXWithinBounds = topXDiff <= threshold && topXDiff >= -threshold

                                        val belowThreshold =
                                            (diagonalDiff <= threshold && diagonalDiff >= -threshold) &&
                                                    topXWithinBounds &&
                                                    (topYDiff <= threshold && topYDiff >= -threshold) &&
                                                    (bottomXDiff <= threshold && bottomXDiff >= -threshold) &&
                                                    (bottomYDiff <= threshold && bottomYDiff >= -threshold)

                                        if (belowThreshold) {
                                            useCase.stopDetection()
                                            consumeResult(
                                                JalnoTixState.AngleDetected(
                                                    JalnoTixDetectionModelEnum.CENTER
                                                )

                                            )

                                        } else {
                                            consumeResult(JalnoTixState.AngleNotDetected)

                                        }
                                    }
                                }

                                else -> {}
                            }

                        } else {
                            // No usable quadrilateral was found in this frame.
                            consumeResult(JalnoTixState.AngleNotDetected)
                        }
                    }
                }
            }
        }
    }


    /**
     * Empty hook for subclasses; it receives a Pair of floats, or null.
     */
    open fun onDetectionResult(result: MessageResult<Float, Float>?) {
    }

    /** Called once the camera is bound and shows its preview. */
    open fun onCameraReady() {
    }

    /**
     * Clears all four handlers so no queued runnable reaches the fragment after destruction, then
     * shuts down cameraExecutor; tasks already queued there may still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyHandler.removeCallbacksAndMessages(null)
        autoCaptureHandler.removeCallbacksAndMessages(null)
        recordingHandler.removeCallbacksAndMessages(null)
        stopHandler.removeCallbacksAndMessages(null)
        cameraExecutor.shutdown()
    }

    /**
     * Turns the torch off only when the flash button is visible. If the analyzer was
     * mid-processing, it clears that flag, clears and redraws the overlay, and detaches it;
     * bindCamera attaches it again once it has no parent.
     */
    override fun onPause() {
        super.onPause()

        val flashTarget = flashButton

        if (flashTarget != null) {
            if (flashTarget.visibility == View.VISIBLE) {
                this.setFlashEnabled(false)
            }
        }

        detectionController?.let { detectionController ->
            val classifier = detectionController.analyzer
            val wasProcessing = classifier.processing
            if (wasProcessing) {
                classifier.processing = false


                // Releasing both semaphores lets any thread blocked on capture or processing
                // continue after the pause.
                classifier.captureSemaphore.release()
                classifier.processSemaphore.release()
                val overlay = classifier.overlay
                overlay.detectionHistory.clear()
                overlay.invalidate()

                classifier.overlay.invalidate()

                val parentLayout = classifier.overlay.parent as ViewGroup?

                if (parentLayout != null) {
                    parentLayout.removeView(classifier.overlay)
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Every resume goes through restartCamera, so the preview and camera check are set up
        // again after each pause.
        restartCamera()
    }

    /**
     * Requests camera permission when it is missing and marks the host, assumed to be a
     * DIProvidingBaseActivity, as having the system dialog open. It then hooks the analyzer to a
     * context and logger, builds the overlay controller, and observes detection results and screen
     * configuration through the view lifecycle, so both observers stop with the view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (!this.permissionsGranted) {
            val activityInstance = getActivity()
            (activityInstance as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen =
                true


            permissionsDelegateUtil.requestCameraPermission(this.permissionLauncher)
        }

        this.detectionController = cameraCroppingViewModel.faceDetectionEnabled


        this.detectionController?.let {
            controller ->


            val ctx = this.context
            val logger = this.loggingUseCase
            controller.analyzer.context = ctx
            controller.analyzer.logger = logger
        }

        // Create and setup capture overlay controller
        val ctx = requireContext()
        // Local copies of the views handed to the overlay controller; the lateinit ones throw if
        // still unassigned, and cancelButton must be non-null.
        val takePhotoFabIconV2 = takePhotoFabIconV2
        val takePhotoFabV2 = takePhotoFabV2
        val titleTextView = infoTextView
        val previewChild = getPreviewChild()
        val imageView = imageView
        val bottomControls = bottomControls
        val cancelButton = cancelButton!!
        val gallazaMainViewModel = gallazaMainViewModel
        val cameraCroppingViewModel = cameraCroppingViewModel

        this.captureOverlayController = JalnoTixDetectionView(
            ctx,
            takePhotoFabIconV2,
            takePhotoFabV2,
            titleTextView,
            previewChild,
            imageView,
            bottomControls,
            cancelButton,
            gallazaMainViewModel,
            cameraCroppingViewModel
        )


        // Seeds the result LiveData with a Failure event whose content is taken at once, before
        // the observer below is attached.
        cameraCroppingViewModel.faceDetectionEnabled.resultLiveData.setValue(Event<ScanResult>(ScanResult.Failure).apply { getContentIfNotHandled() })

        val flowInfo =
            cameraCroppingViewModel.faceDetectionEnabled.resultLiveData

        // Each result event goes to DetectionResultLambda through EventObserver; observing with
        // viewLifecycleOwner ties this to the view's lifetime.
        flowInfo.observe(
            viewLifecycleOwner,
            EventObserver(

                DetectionResultLambda(this)

            )
        )


        val statusHandler = ViewModelBindLambda(this, 0)

        gallazaMainViewModel.screenConfig.observe(viewLifecycleOwner) { flowStatus ->
            statusHandler.invoke(flowStatus)
        }

    }

    /**
     * Retries a camera failure through the shared cameraRetryCounter. After too many failures in a
     * row, it logs the error and calls the main activity's camera error use case, if the host is
     * that activity.
     */
    fun handleCameraError(e: Throwable) {
        val controller = gallazaMainViewModel.cameraRetryCounter
        val totalSteps = controller.count
        controller.count = totalSteps + 1

        // Starting from 0, failures one to five give counts 1–5 and each schedules
        // EventPostRunnable after 300 ms. The sixth gives 6, resets the count to 0 and takes the
        // error path.
        val shouldRetry = controller.count < 6
        if (!shouldRetry) {
            controller.count = 0
        }

        if (shouldRetry) {
            // Uses a new main-looper Handler, so none of the fragment's handlers cancel this
            // retry.
            Handler(Looper.getMainLooper()).postDelayed(
                EventPostRunnable(this),
                300L
            )

        } else {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERALOG.tag,
                "camerax_doc_error",
                e
            )

            val activity = getActivity()
            var activityInstance: GallazaMainActivity? = null

            if (activity is GallazaMainActivity) {
                activityInstance = activity
            }

            activityInstance?.cameraErrorDialogUseCase?.observeResult(null)
        }
    }

    /**
     * Shows the captured photo through PhotoCropTask on the UI thread if the fragment is still
     * attached, then arms ResultTimeoutTask after 4 s on stopHandler, which stopRecording and
     * onDestroy cancel.
     */
    internal fun showCaptureResult(
        photo: BitmapPhoto,
        state: CaptureState
    ) {
        val activityInstance = getActivity()

        activityInstance?.runOnUiThread(

            PhotoCropTask(this, photo, state)
        )


        val action2 = ResultTimeoutTask(this, 1)

        stopHandler.postDelayed(
            action2, 4000L
        )
    }


    /**
     * Binds the camera to previewView. The view must exist and be laid out, because its display
     * rotation and size drive the aspect ratio and target size. The actual binding happens later,
     * in CameraBindTask on the main thread, once ProcessCameraProvider is ready.
     */
    fun bindCamera(isDocument: Boolean) {

        val displayRotation = previewView!!.display.rotation

        val width = previewView!!.width
        val height = previewView!!.height

        this.cameraPreviewSize = IntPair(width, height)

        cameraSessionViewModel

        val aspectRatio =

            AspectRatios.aspectRatioFor(
                cameraPreviewSize.first,
                cameraPreviewSize.second
            )




        this.loggingUseCase
            ?.logEvent(
                GallazaLoggingTypeEnum.CAMERALOG.tag,
                "width: " + cameraPreviewSize.first + " height: " + cameraPreviewSize.second
            )


        val targetSize: Size

        // An aspect ratio of 0 selects a 1080×1440 target (logged as 4:3); any other value selects
        // 1080×1920 (logged as 16:9).
        if (aspectRatio == 0) {
            this.loggingUseCase
                ?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "ratio 4:3")

            targetSize = Size(1080, 1440)
        } else {
            this.loggingUseCase
                ?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "ratio 16:9")

            targetSize = Size(1080, 1920)
        }

        val boundWidth = previewView!!.width
        val boundHeight = previewView!!.height


        val config = IntPair(boundWidth, boundHeight)
        this.cameraPreviewSize = config


        // The analyzer receives the preview size as its crop config, cropScale, the crop rectangle
        // from resourceProvider.state, and the preview view to measure.
        this.detectionController?.let { detectionController ->

            val scale = cropScale
            val rect = cameraCroppingViewModel.resourceProvider.state


            detectionController.analyzer.cropConfig = config


            detectionController.analyzer.cropScale = scale
            detectionController.analyzer.cropRect = rect
            // The engine's worker measures the preview and draws what it detects on an overlay over it.
            detectionController.analyzer.previewView = previewView
            // Creates the overlay once and attaches it to overlayLayout only when it has no
            // parent, so repeated binds, or a bind after onPause detached it, do not add it twice.
            val overlay = detectionController.analyzer.overlay ?: drawing.OverlayView(requireContext()).also { detectionController.analyzer.overlay = it }
            if (overlay.parent == null) overlayLayout?.addView(overlay)


        }

        val facing = lensFacing

        // Throws IllegalArgumentException before any camera work when lensFacing is -1.
        Preconditions.checkArgument(facing != -1, "The specified lens facing is invalid.")

        val cameraSelector = CameraSelector.Builder().addCameraFilter(LensFacingCameraFilter(facing)).build()


        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())


        val listener = CameraBindTask(
            cameraProviderFuture,
            this,
            aspectRatio,
            displayRotation,
            targetSize,
            cameraSelector,
            isDocument
        )


        val executor = ContextCompat.getMainExecutor(requireContext())

        // CameraBindTask runs on the main executor once the provider future completes.
        cameraProviderFuture.addListener(listener, executor)

        (previewView)?.let { previewView1 ->
            previewView1.setOnTouchListener(FocusTouchListener(this))


        }

    }


    /**
     * In document mode, shows the preview and starts the view finder; otherwise it only schedules
     * auto-capture. After that, both modes apply the auto-capture and NFC visibility rules to the
     * controls.
     */
    fun toggleCamera(isDocument: Boolean) {
        if (isDocument) {
            // Replaces the session executor with a fresh single thread; the old one is shut down
            // first, so it accepts no new work.
            this.cameraSessionViewModel.executor?.shutdown()
            this.cameraSessionViewModel
                .executor = Executors.newSingleThreadExecutor()

            val targetPreview = previewView

            if (targetPreview == null) {
                // A missing preview goes through handleCameraError, so it counts toward the retry
                // limit.
                this.handleCameraError(Throwable("viewFinderNull"))
            } else {
                targetPreview.visibility = View.VISIBLE

                cancelButton?.visibility = View.VISIBLE

                // ViewFinderTask is queued through post, so it runs later on the UI thread rather
                // than inside this call.
                previewView!!.post(ViewFinderTask(this, 1))
            }

        } else {

            this.scheduleAutoCapture()

        }

        // Check auto capture conditions
        if (cameraCroppingViewModel.canAutoCapture(currentStep)) {
            // Auto-capture hides the manual shutter, its icon and cancel, and shows the overlay.
            // Because this runs after the document branch, it overrides the cancel button made
            // visible there.
            takePhotoFabV2.visibility = View.INVISIBLE

            this.overlayLayout?.visibility = View.VISIBLE

            takePhotoFabIconV2.visibility = View.INVISIBLE


            this.cancelButton?.visibility = View.INVISIBLE
        }

        // Check NFC step to hide UI
        var isNfcAllowed = false


        this.gallazaMainViewModel.identificationUserDetailsService?.let {
            identificationUserDetailsService ->

            isNfcAllowed =

                identificationUserDetailsService
                    .isNfcStepAllowed(currentStep.name)
        }


        // An NFC step removes the bottom controls from layout and hides cancel, overriding the
        // earlier settings as well.
        if (isNfcAllowed) {
            bottomControls?.visibility = View.GONE

            cancelButton?.visibility = View.INVISIBLE
        }
    }


    /**
     * Keeps the icon, flashOn and the torch in step, and logs each change; onPause calls this with
     * false.
     */
    fun setFlashEnabled(enabled: Boolean) {
        if (enabled) {
            this.flashButton?.setImageResource(
                R.drawable.gallaza_ic_flash_on
            )
            this.flashOn = true
            this.cameraControl?.enableTorch(true)
            this.loggingUseCase
                ?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "camera flash enabled"
                )
        } else {
            this.flashButton?.setImageResource(
                R.drawable.gallaza_ic_flash_off
            )
            this.flashOn = false
            this.cameraControl?.enableTorch(false)
            this.loggingUseCase
                ?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "camera flash disabled"
                )
        }
    }

    /**
     * Unlike startRecording, any result fragment in the activity's manager blocks this, visible or
     * not. When the step allows auto-capture, it replaces any pending SessionConfigTask with one
     * that fires after 2 s.
     */
    open fun scheduleAutoCapture() {

        val fragManager = requireActivity().supportFragmentManager
        val extraFrag = fragManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")

        if (extraFrag != null) {
            return
        }

        if (cameraCroppingViewModel.canAutoCapture(
                currentStep
            )
        ) {
            this.autoCaptureHandler.removeCallbacksAndMessages(null)
            this.autoCaptureHandler.postDelayed(

                SessionConfigTask(this, 0),
                2000L
            )
        }
    }


    /**
     * Logs the resume with the step name. With permission, it shows the preview through
     * toggleCamera(true) and then queues the 100 ms camera check; without permission, nothing
     * starts.
     */
    fun restartCamera() {

        this.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onResume - " + currentStep.name
        )


        if (this.permissionsGranted) this.toggleCamera(true)

        if (permissionsGranted) scheduleRestart()

    }


    /**
     * Returns the first child of previewContainer, or null when the container or its first child
     * is missing; onViewCreated passes it to the overlay controller.
     */
    fun getPreviewChild(): View? {
        val container = previewContainer
        if (container != null && container.getChildAt(0) != null) {
            val containerV = previewContainer!!
            return containerV.getChildAt(0)
        }
        return null

    }


    companion object {
        const val CLASS_MARKER = 0

        @JvmStatic
        fun resetCameraViews(fragContainer: DocumentCameraFragment) {
            fragContainer.apply {

                if (this@apply.gallazaMainViewModel.cameraSessionController?.getStepCount() != null) {
                    val stepCounter = this@apply.gallazaMainViewModel.cameraSessionController!!
                    stepCounter.setRetryCount(stepCounter.getStepCount() - 1)
                }


                infoTextView?.text =
                    getString(
                        R.string.gallaza_document_camera_preview_session_view_information_description_v2
                    )


                takePhotoFabV2.visibility = View.VISIBLE
                takePhotoFabIconV2.visibility = View.VISIBLE

                previewView?.visibility = View.VISIBLE


                overlayLayout?.visibility = View.INVISIBLE


            }
        }


    }

    // SwitchRunnable kind 1 (the analysis run posted on this screen)
    @JvmField var jalsaRelView: JalnoTixDetectionView? = null
    /**
     * Created together with the fragment and returned unchanged by getViewModel, so all callers
     * share one instance for the fragment's lifetime.
     */
    private val analysisViewModel = DocumentAnalysisViewModel()
    fun getViewModel(): DocumentAnalysisViewModel = analysisViewModel
}
