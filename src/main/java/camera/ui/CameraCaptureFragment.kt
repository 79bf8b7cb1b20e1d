/*
 * Base fragment for camera capture screens that wires shared state from the host activity and from
 * the fragment itself. onCreate takes the flow view model and its logging handler from the
 * activity. onViewCreated builds the permissions delegate and the cropping and session view
 * models, and onStart refreshes the permission flag. triggerCameraRestart and loadBitmap depend on
 * those steps having run.
 */
package camera.ui

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.camera.presentation.CameraViewModel
import camerasession.CameraSessionViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.flow4.Step2
import app.gallaza.viewmodel.GallazaFlowViewModel
import permissions.PermissionsDelegate

open class CameraCaptureFragment : GallazaAppBarFragmentAlt() {
    var permissionsGranted: Boolean = false
    lateinit var permissionsDelegateUtil: PermissionsDelegate
    lateinit var cameraSessionViewModel: CameraSessionViewModel

    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var cameraCroppingViewModel: CameraViewModel
    var alertDialog: AlertDialog? = null

    /**
     * Decodes the image at this Uri with the deprecated MediaStore call below API 28 and with
     * ImageDecoder from API 28 on; requireContext throws if the fragment is not attached.
     */
    fun Uri.loadBitmap(): Bitmap =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, this)
        } else {
            ImageDecoder.createSource(requireContext().contentResolver, this)
                .let { ImageDecoder.decodeBitmap(it) }
        }

    /**
     * Needs both onCreate and onViewCreated to have run first; sets the request code to 3, then
     * publishes true wrapped in an Event on the retake event.
     */
    protected fun triggerCameraRestart() {
        permissionsDelegateUtil.requestCode = 3
        gallazaMainViewModel.cameraEvents.retakeEvent.value = true.let {event -> Event(event) }
    }

    lateinit var currentStep: Step2

    internal lateinit var loggingUseCase: GallazaInternalLoggingHandlerUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a DIProvidingBaseActivity.
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onStart() {
        super.onStart()
        // Re-read on every start so the flag follows permission changes made while the fragment
        // was stopped; the delegate exists here because onViewCreated runs before onStart.
        permissionsGranted = permissionsDelegateUtil.arePermissionsGranted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionsDelegateUtil = PermissionsDelegate(this)
        cameraCroppingViewModel = (activity as DIProvidingBaseActivity).cameraCroppingViewModel

        // Scoped to this fragment's own store, so each instance gets its own session view model,
        // unlike the two view models taken from the activity.
        cameraSessionViewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[CameraSessionViewModel::class.java]

        permissionsGranted = permissionsDelegateUtil.arePermissionsGranted()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
