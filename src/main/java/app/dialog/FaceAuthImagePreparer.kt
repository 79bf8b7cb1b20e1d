/*
 * Resizes a photo and turns it into an upload string inside the caller's coroutine scope, then
 * passes that string to a callback. One coroutine in the scope does the resize. A second coroutine
 * in the same scope encodes on the IO dispatcher and awaits the result, so onResult runs on the
 * scope's own dispatcher and does not run if the scope is cancelled first.
 */
package app.dialog

import android.graphics.Bitmap
import photoupload.ResizedBitmapUseCase
import resizing.ResizablePhoto as ImageInput
import app.network.BitmapEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FaceAuthImagePreparer(
    private val getResizedBitmapUseCase: ResizedBitmapUseCase,
    private val imagesPreparingForUploadUseCase: BitmapEncoder
) : ImagePreparer {
    override fun prepareImage(scope: CoroutineScope, imageInput: ImageInput, onResult: (String) -> Unit) {
        scope.launch {
            val bytes = getResizedBitmapUseCase.execute(imageInput)
            // Makes a mutable copy that keeps the source config, or uses ARGB_8888 when the bitmap
            // reports none.
            val resized = bytes.copy(bytes.config ?: Bitmap.Config.ARGB_8888, true)
            scope.launch {
                val encoded = async(Dispatchers.IO) {
                    imagesPreparingForUploadUseCase.encode(resized)
                }
                onResult(encoded.await())
            }
        }
    }
}
