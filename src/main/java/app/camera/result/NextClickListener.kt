/*
 * Handles the next button: it marks next as pressed, resets the analysis, then submits through
 * submitPhoto.
 */
package app.camera.result

import android.view.View

class NextClickListener(private val fragment: FacePhotoResultFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.gallazaMainViewModel.cameraEvents.nextPressed.value = true
        fragment.cameraCroppingViewModel.resetAnalysis()
        fragment.submitPhoto()
    }
}
