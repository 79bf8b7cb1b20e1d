/*
 * Declares a suspending step that turns a resizable photo into a bitmap.
 */
package photoupload

import android.graphics.Bitmap
import resizing.ResizablePhoto

interface ResizedBitmapUseCase {
    suspend fun execute(photo: ResizablePhoto): Bitmap
}
