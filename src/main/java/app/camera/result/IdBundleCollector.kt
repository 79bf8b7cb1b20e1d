/*
 * Handles the combined photo and face pair collected when external capture is on. When the face
 * part is an error, it calls onRetakeError on the main thread 750 ms later.
 */
package app.camera.result

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.FlowCollector
import vn.LoadingResult

class IdBundleCollector(private val fragment: FacePhotoResultFragment) : FlowCollector<Pair<*, *>?> {
    override suspend fun emit(value: Pair<*, *>?) {
        // A null pair or a null face gives null. Null passes the Loading check but fails the Error
        // check, so nothing is done.
        val faceResult = value?.second as LoadingResult?
        if (faceResult !is LoadingResult.Loading) {
            if (faceResult is LoadingResult.Error) {
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.onRetakeError(faceResult)
                }, 750L)
            }
        }
    }
}
