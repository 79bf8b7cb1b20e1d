/*
 * Collects the face state in the regular capture path. An error is passed to onRetakeError on the
 * main thread after 750 ms, while null, Loading and any other result are ignored.
 */
package app.camera.result

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.FlowCollector
import vn.LoadingResult

class PhotoResultCollector(private val fragment: FacePhotoResultFragment) : FlowCollector<LoadingResult?> {
    override suspend fun emit(value: LoadingResult?) {
        if (value !is LoadingResult.Loading) {
            if (value is LoadingResult.Error) {
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.onRetakeError(value)
                }, 750L)
            }
        }
    }
}
