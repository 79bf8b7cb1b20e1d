/*
 * Shows or hides the take-photo button from a nullable flag; a null value leaves the button
 * unchanged.
 */
package app.sydevio

import android.view.View

internal class VisibilityLambda(private val fragment: DocumentCameraPreviewFragment) : Function1<Boolean?, Unit> {

    override fun invoke(visible: Boolean?) {
        visible?.let {
            fragment.takePhotoFabV2.visibility =
                if (visible) View.VISIBLE
                else View.INVISIBLE
        }
    }
}
