/*
 * Returns a ready photo's bitmap as is, or builds a new bitmap from the stored one turned by its
 * rotation value.
 */
package photoupload

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlinx.coroutines.withContext
import qr.r0_2
import resizing.ResizablePhoto

class ResizedBitmapUseCaseImpl : ResizedBitmapUseCase {
    override suspend fun execute(photo: ResizablePhoto): Bitmap {
        return when (photo) {
            is ResizablePhoto.BitmapReady -> photo.bitmap!!
            is ResizablePhoto.Rotated -> withContext(r0_2.c) {
                photo.bitmapPhoto!!.run {
                    val matrix = Matrix()
                    // Matrix.postRotate takes degrees; for example 90 turns a 400x300 source into
                    // a 300x400 result, since the full width and height are passed with filtering
                    // on.
                    matrix.postRotate(rotation.toFloat())
                    bitmap.run {
                        Bitmap.createBitmap(
                            this,
                            0,
                            0,
                            width,
                            height,
                            matrix,
                            true
                        )
                    }
                }
            }
        }
    }
}
