/*
 * Handles the next button: flags nextPressed on the camera events first, then confirms the current
 * capture with analysis not skipped.
 */
package app.zallelix

import android.view.View
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

internal class NextStepClickListener(private val fragment: DocumentPhotoResultFragment) : (View) -> Unit {

    override fun invoke(view: View) {

        fragment.run {
            gallazaMainViewModel.cameraEvents.nextPressed.value = true
            confirmCurrentCapture(SkipAnalysisEnum.NotSkip)
        }
    }
}
