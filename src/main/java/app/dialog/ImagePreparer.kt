/*
 * Defines how a photo becomes an upload string delivered through a callback.
 */
package app.dialog

import resizing.ResizablePhoto as ImageInput
import kotlinx.coroutines.CoroutineScope

interface ImagePreparer {
    fun prepareImage(scope: CoroutineScope, imageUri: ImageInput, onResult: (String) -> Unit)
}
