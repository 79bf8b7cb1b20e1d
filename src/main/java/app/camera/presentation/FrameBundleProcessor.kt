/*
 * Stores the Base64 text of each bundle as the view model's lastSessionId, then as the new
 * photoState value.
 */
package app.camera.presentation

import android.util.Base64
import net.talriria.android.idlive.face.iad.camera.process.BundleProcessor

/**
 * Publishes each processed bundle, Base64-encoded, to the view model.
 */
class FrameBundleProcessor(private val viewModel: CameraViewModel) : BundleProcessor {

    override fun process(bundle: ByteArray) {
        val sessionId = Base64.encodeToString(bundle, Base64.DEFAULT)
        viewModel.lastSessionId = sessionId
        viewModel.photoState.value = sessionId
    }
}
