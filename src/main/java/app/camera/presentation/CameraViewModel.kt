/*
 * Keeps the camera screen's state: button state, crop area, captured images and check results. At
 * construction it subscribes to the camera data store, reading on the io scheduler and delivering
 * on the main one, and ResultSubscriber copies each emitted ButtonsState into cameraUiState.
 * startCapture builds a CroppingModel from the main flow view model and the current crop area,
 * sets identificationState to Loading, then launches cropImageCoroutine in viewModelScope.
 * onCleared closes the camera controller and ends the subscription.
 */
package app.camera.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camerasession.state.CameraSessionResult
import app.camera.CameraDataStateStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.flow4.Step2
import app.gallaza.viewmodel.GallazaFlowViewModel
import photo.BitmapPhoto
import photoupload.PhotoCroppingTypeMapping
import photoupload.StateHolder
import fn.f_2 as CallbackObserver
import app.result.LoadingResult
import app.session.CoroutineProvider
import app.session.DispatcherProvider
import app.ui.capture.CaptureState
import common.model.IntPair
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import cropping.ButtonsState
import cropping.CroppingModel
import cropping.RectangleCoordinates
import documentanalysis.ui.PreviewManager
import kotlinx.coroutines.launch
import net.talriria.android.idlive.face.iad.camera.controller.IadCameraController

class CameraViewModel(
    val kotlinCoroutinesDispatchers: DispatcherProvider,
    val resourceProvider: StateHolder,
    val gallazaMainViewModel: GallazaFlowViewModel,
    cameraDataStateStore: CameraDataStateStore,
    val rxJavaUtils: CoroutineProvider,
    val cameraSettings: PhotoCroppingTypeMapping,
    val faceDetectionEnabled: PreviewManager,
) : ViewModel() {
    /**
     * Both releaseCamera and onCleared close it, and only releaseCamera also sets it back to null.
     */
    var cameraController: IadCameraController? = null

    /**
     * Holds the store subscription made in init; once onCleared disposes it, anything added
     * afterwards is disposed at once.
     */
    val disposables = CompositeDisposable()
    var lastSessionId: String? = null

    /**
     * startCapture sets Loading here before the crop coroutine starts.
     */
    internal val identificationState = MutableLiveData<LoadingResult<CameraSessionResult>>()

    val cameraUiState = MutableLiveData<ButtonsState>()
    /**
     * All-zero is the start and reset value; startCapture hands the current rectangle to
     * CroppingModel.
     */
    var cropArea = RectangleCoordinates(0, 0, 0, 0)

    val photoState = MutableStateFlow<String?>(null)
    val faceState = MutableStateFlow<vn.LoadingResult?>(null)
    /** The face photo's check as the result screen shows it: Loading, then its outcome. */
    val photoResult = MutableLiveData<vn.LoadingResult>()

    // The result screen's state: a liveness check still to run, a file picked instead of a photo, the shown images.
    var livenessPending = false
    var selectedFileUri: android.net.Uri? = null
    var croppedImage: android.graphics.Bitmap? = null
    var originalImage: android.graphics.Bitmap? = null

    /** The last capture's frame bundle (Base64), sent with its upload. */
    val analysisData: String? get() = lastSessionId

    /** Drops the last capture's check results (photo and face state). */
    fun resetAnalysis() {
        photoState.value = null
        faceState.value = null
    }

    /** Closes the camera controller, if one is open (after a capture error). */
    fun releaseCamera() {
        cameraController?.close()
        cameraController = null
    }

    /** Whether the last capture is done (its crop finished or its timeout passed); a retake clears it. */
    val isCaptureCompleted = MutableLiveData<Boolean>()

    /**
     * postValue lets background threads call this; the value reaches observers later on the main
     * thread, and of several quick posts only the last may arrive.
     */
    fun captureCompleted(completed: Boolean) {
        isCaptureCompleted.postValue(completed)
    }

    /** Clears the cropping state (area, images, picked file) before a new capture. */
    fun reset() {
        cropArea = RectangleCoordinates(0, 0, 0, 0)
        croppedImage = null
        originalImage = null
        selectedFileUri = null
    }

    init {
        // Every camera data state goes to the UI state; errors are ignored
        val observer = CallbackObserver(ResultSubscriber(this), IgnoreErrorLambda)
        // Delivery on the main scheduler matters because ResultSubscriber sets
        // cameraUiState.value, which LiveData accepts only on the main thread.
        cameraDataStateStore.stateObservable.subscribeOn(rxJavaUtils.io).observeOn(rxJavaUtils.main)
            .subscribe(observer)
        disposables.add(observer)
    }

    public override fun onCleared() {
        cameraController?.close()
        disposables.dispose()
    }

    /**
     * The show methods write the same LiveData as the store subscription, so whichever writes last
     * decides the buttons.
     */
    public fun showHoldStill() {
        cameraUiState.value = ButtonsState.AllButtonsEnabled()
    }

    public fun showRetryCapture() {
        cameraUiState.value = ButtonsState.CameraSessionButtonsDisabled()
    }

    public fun showBlurryPhoto() {
        cameraUiState.value = ButtonsState.CameraSessionButtonsEnabled()
    }

    /**
     * True only if smart engines are on, isNfcStepAllowed is false for the step name,
     * faceDetectionEnabled.ready holds, the step is a SimpleStep and the session has steps. With
     * every check passing and getStepCount() at 3 it returns true, and at 0 it returns false.
     * identificationUserDetailsService must be set or the !! throws, and cameraSessionController
     * is read only when the earlier checks pass.
     */
    fun canAutoCapture(currentStep: Step2): Boolean {
        val isSmartCapture = gallazaMainViewModel.identificationUserDetailsService!!
            .partnerInfo.smartEngines && !gallazaMainViewModel.identificationUserDetailsService!!.isNfcStepAllowed(
            currentStep.name
        )

        return isSmartCapture && faceDetectionEnabled.ready &&
                (currentStep is Step2.SimpleStep) &&
                gallazaMainViewModel.cameraSessionController!!.getStepCount() > 0
    }

    companion object {
        /**
         * Must run on the main thread, since it sets identificationState.value directly.
         */
        @JvmStatic
        internal fun startCapture(
            viewModel: CameraViewModel,
            bitmapPhoto: BitmapPhoto,
            cameraPreviewSize: IntPair,
            photoToCroppingType: PhotoToCroppingType,
            ratio: Double = -0.0,
            captureState: CaptureState,
            activity: FragmentActivity
        ) {
            val mainViewModel = viewModel.gallazaMainViewModel
            val currentDocumentStore = mainViewModel.currentDocumentStore.value
            val currentStepName = currentDocumentStore?.getCurrentStepName()

            // A null user details service or partner info makes the zoomLiveliness flag false, and
            // a missing document store gives a null step name.
            val cropModel = CroppingModel(
                mainViewModel.gallazaSettings,
                mainViewModel.identificationUserDetailsService?.partnerInfo?.zoomLiveliness == true,
                viewModel.resourceProvider.state,
                viewModel.cropArea,
                bitmapPhoto,
                cameraPreviewSize,
                photoToCroppingType,
                ratio = ratio,
                currentDocumentStep = currentStepName,
                cameraLibraryEnum = captureState,
            )

            viewModel.identificationState.value = LoadingResult.Loading<CameraSessionResult>()
            // Because it runs in viewModelScope, the crop is cancelled if the view model is
            // cleared first.
            viewModel.viewModelScope.launch(
                block = { viewModel.cropImageCoroutine(cropModel, activity) }
            )
        }
    }

}
