/*
 * Shows the camera helper's dialog on click, or does nothing when there is no helper.
 */
package app.camera

import android.view.View

internal class InstructionsClickHandler(private val screen: FaceCameraPreviewFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        screen.cameraHelper?.showDialog()
    }
}
