/*
 * Shows imageView for true and makes it INVISIBLE, keeping its space, for false; null changes
 * nothing.
 */
package app.camera

import android.view.View

internal class PreviewVisibilityHandler(
    private val fragment: FaceCaptureFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(shouldShow: Boolean?) {
        shouldShow?.let {
            fragment.imageView.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }
}
