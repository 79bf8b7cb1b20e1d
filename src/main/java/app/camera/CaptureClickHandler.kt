/*
 * On click, retries the current session step and disables the capture button, dimming its icon to
 * 40% alpha. It then switches the lens facing and restarts the camera session.
 */
package app.camera

import android.view.View

internal class CaptureClickHandler(private val screen: FaceCameraPreviewFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val DEFAULT_INDEX = camera.ui.CameraCaptureFragment.DEFAULT_FLAG
        val controller = screen.gallazaMainViewModel.cameraSessionController
        controller?.retryStep()
        screen.takePhotoFab.setEnabled(false)
        screen.takePhotoFabIconV2.setAlpha(0.4f)
        // Only 0 becomes 1; 1 and any other value become 0.
        screen.lensFacing = if (screen.lensFacing == 0) 1 else 0
        screen.startCameraSession()
    }
}
