/*
 * Reacts to the photo result. Loading shows the spinner, hides the content and schedules
 * onResultLoaded for 4 s later. An error is written into the face state, where the active
 * collector turns it into a retake.
 */
package app.camera.result

import android.view.View
import vn.LoadingResult

class PhotoResultObserver(private val fragment: FacePhotoResultFragment) : (LoadingResult) -> Unit {
    override fun invoke(result: LoadingResult) {
        if (result is LoadingResult.Loading) {
            fragment.loadingView?.visibility = View.VISIBLE
            fragment.contentHolder.visibility = View.INVISIBLE
            fragment.handler?.postDelayed({ fragment.onResultLoaded() }, 4_000)
        } else if (result is LoadingResult.Error) {
            fragment.cameraCroppingViewModel.faceState.value = result
        }
    }
}
