/*
 * Retake button handler that resets the cropping view model before calling the fragment's retake.
 */
package app.zallelix

import android.view.View

internal class RetakeClickListener(private val fragment: DocumentPhotoResultFragment) : (View) -> Unit {

    override fun invoke(view: View) {

        fragment.run {
            cameraCroppingViewModel.reset()
            retake()
        }
    }
}
