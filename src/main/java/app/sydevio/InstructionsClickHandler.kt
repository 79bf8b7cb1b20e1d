/*
 * Shows the fragment's instructions dialog on click; instructionsFeature must already be set.
 */
package app.sydevio

import android.view.View

internal class InstructionsClickHandler(private val fragment: DocumentCameraPreviewFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.instructionsFeature!!.showDialog()
    }
}
