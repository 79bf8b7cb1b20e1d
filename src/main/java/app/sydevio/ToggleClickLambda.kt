/*
 * Each click passes the negation of flashOn, so the opposite state is requested.
 */
package app.sydevio

import android.view.View

internal class ToggleClickLambda(private val fragment: DocumentCameraPreviewFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.toggleCamera(!fragment.flashOn)
    }
}
