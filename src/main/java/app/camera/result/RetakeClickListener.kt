/*
 * Handles the retake button: it resets the analysis, then calls onRetake with the currently stored
 * bitmap.
 */
package app.camera.result

import android.view.View

class RetakeClickListener(private val fragment: FacePhotoResultFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.cameraCroppingViewModel.resetAnalysis()
        fragment.onRetake(fragment.croppingViewModel.bitmap)
    }
}
