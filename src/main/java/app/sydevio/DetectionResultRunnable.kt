package app.sydevio

import android.view.View
import io.p100.app.R

/**
 * Shows the live blur/glare check of a camera frame in the screen's warning alert, with the result
 * screen's thresholds (blur over 0.341, glare over 0.038); a frame under both hides the alert.
 */
class DetectionResultRunnable(
    private val blur: Float,
    private val glare: Float,
    private val fragment: DocumentCameraFragment
) : Runnable {
    override fun run() {
        val message = when {
            blur > 0.341f && glare > 0.038f -> R.string.gallaza_document_blur_glare_warning_document_not_found
            blur > 0.341f -> R.string.gallaza_document_blur_glare_warning_blur_detected
            glare > 0.038f -> R.string.gallaza_document_blur_glare_warning_glare_detected
            else -> null
        }
        if (message == null) {
            fragment.bottomControls?.visibility = View.GONE
            return
        }
        fragment.titleTextView?.setText(message)
        fragment.bottomControls?.visibility = View.VISIBLE
    }
}
