package app.camera.presentation

import android.view.View
import cropping.RectangleCoordinates

/**
 * Run once the layout has placed the bottom action buttons: the photo's crop area becomes the
 * screen's part above them (the full width, from the top down to the buttons' top edge).
 */
class BottomActionsLayoutRunnable(
    private val viewModel: CameraViewModel,
    private val screen: View,
    private val bottomActions: View,
) : Runnable {
    override fun run() {
        viewModel.cropArea = RectangleCoordinates(0, 0, screen.width, bottomActions.top)
    }
}
