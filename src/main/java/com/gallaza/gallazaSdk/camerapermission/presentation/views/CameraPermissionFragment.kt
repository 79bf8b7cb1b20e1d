/*
 * Shows a camera-permission screen and moves the flow on once the camera permission is granted.
 * onViewCreated sets up the activity-scoped GallazaFlowViewModel and a PermissionsDelegate, and
 * both onResume and the button handler read them. The button continues the flow when permission is
 * granted and otherwise opens the app's system settings page. onResume handles the return from
 * settings by clearing the permission screen through a navigation event. Back presses are
 * swallowed by a callback that is enabled from construction.
 */
package com.gallaza.gallazaSdk.camerapermission.presentation.views

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.camera.FaceCameraPreviewFragment
import ui.click.ViewClickBinder
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import io.p100.app.R
import androidx.activity.OnBackPressedCallback
import permissions.PermissionsDelegate
import app.flow.FragmentTransactionFactory
import app.gallaza.viewmodel.GallazaFlowViewModel

class CameraPermissionFragment : GallazaAppBarFragmentAlt() {
    /**
     * Assigned in onViewCreated, which runs before onResume in the fragment lifecycle, so onResume
     * can read it.
     */
    lateinit var permissionsDelegateUtil: PermissionsDelegate

    /**
     * Comes from the activity's ViewModelProvider, so this fragment shares navigation and
     * document-flow state with the host activity.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.gallaza_fragment_camera_permission_v2,
            container,
            false
        )
    }

    /**
     * When the user comes back from settings with the camera granted, this clears the dialog flag
     * and posts Event(false) to showCameraPermission for its observers.
     */
    override fun onResume() {
        super.onResume()
        if (permissionsDelegateUtil.isCameraPermissionGranted()) {
            (activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen = false
            gallazaMainViewModel.navigation.showCameraPermission.value = Event(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gallazaMainViewModel = ViewModelProvider(requireActivity())[GallazaFlowViewModel::class]

        permissionsDelegateUtil = PermissionsDelegate(this)

        val title: TextView = view.findViewById(R.id.gallaza_textview_common_information_title)
        val description: TextView = view.findViewById(R.id.gallaza_textview_common_information_description)
        val guidance: TextView = view.findViewById(R.id.gallaza_textview_camera_permission_view_guidance)
        val gotoSystemSettingsButton: GallaZaButton = view.findViewById(R.id.gallaza_button_camera_permission_view_goto_settings)
        // A granted permission continues the flow, and a missing one sends the user to system
        // settings.
        ViewClickBinder.bindClick(gotoSystemSettingsButton) {
            if (permissionsDelegateUtil.isCameraPermissionGranted()) {
                (activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen = false
                // In face-authentication mode the cast requires FaceAuthenticationActivity to host
                // this fragment, and that activity's view model handles the navigation.
                if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                    (activity as FaceAuthenticationActivity).faceAuthenticationViewModel.navigateEvent.value = Event(true)
                } else {
                    // The !! throws if no document flow has been stored yet.
                    val currentDocumentFlow = gallazaMainViewModel.currentDocumentStore.value!!
                    // For example, index 2 with 4 steps gives 3 < 4, so a next step exists, while
                    // index 3 gives 4 < 4, which is false, so this is the last step.
                    val isNotLastStep = currentDocumentFlow.index + 1 < currentDocumentFlow.steps.size
                    // The face session is opened when there is no next step or the next step is the face step
                    val isNextStepMandatoryFDSuspected = isNotLastStep.not() || currentDocumentFlow.steps[currentDocumentFlow.index + 1].name == "FACE"
                    val router = (activity as DIProvidingBaseActivity).router
                    val supportFragmentManager: FragmentManager = (activity as DIProvidingBaseActivity).supportFragmentManager

                    // The regular camera session opens only when a next step exists and it is not
                    // FACE. Its zoom flag can be null when the details service or partner info is
                    // absent.
                    if (isNextStepMandatoryFDSuspected.not()) {
                        app.navigation.FragmentNavigator.showCameraSession(supportFragmentManager, false, gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.useZoomIdCheck, false)
                    } else {
                        supportFragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
                        // On the face path, a new face camera preview goes into the main fragments
                        // container with fade animations under the tag
                        // "FACE_CAMERA_SESSION_FRAGMENT".
                        val faceCameraFragment = FaceCameraPreviewFragment()
                        val transaction = FragmentTransactionFactory.create(
                            supportFragmentManager,
                            R.anim.custom_camera_session_fade_in,
                            R.anim.custom_camera_session_fade_out
                        )
                        transaction.d(R.id.gallaza_coordinatorlayout_main_fragments_container, faceCameraFragment, "FACE_CAMERA_SESSION_FRAGMENT")
                        transaction.j()
                    }
                }
            } else {
                // Opens this app's details page in system settings, where the user can grant the
                // camera manually. onResume detects the grant on return.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", requireContext().applicationContext?.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    /**
     * getBackPressedCallback returns this callback, and because its handler does nothing, back
     * presses do not leave this screen.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            // Back presses are consumed without navigating away
        }
    }

    @Keep
    companion object
}
