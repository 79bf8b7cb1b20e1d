package app.camera

import android.view.View

internal class CaptureClickHandler(private val screen: FaceCameraPreviewFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val DEFAULT_INDEX = FaceCameraPreviewFragment.DEFAULT_INDEX
        val controller = screen.gallazaFlowViewModel.cameraSessionController
        controller?.retryStep()
        // Disabled and dimmed to 0.4 alpha while the camera restarts.
        screen.getCaptureButton().setEnabled(false)
        screen.getCaptureIcon().setAlpha(0.4f)
        // Flips between index 0 and 1; any value other than 0 becomes 0.
        screen.currentIndex = if (screen.currentIndex == 0) 1 else 0
        screen.startCamera(switching = true)
    }
}
