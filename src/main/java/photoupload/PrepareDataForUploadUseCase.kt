/*
 * Declares the entry point that takes a captured bitmap for a step and starts its encoding and
 * upload within the caller's coroutine scope.
 */
package photoupload

import android.graphics.Bitmap
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import kotlinx.coroutines.CoroutineScope

interface PrepareDataForUploadUseCase {
    fun execute(
        scope: CoroutineScope,
        bitmap: Bitmap,
        isNewUpload: Boolean,
        step: String,
        skipAnalysis: SkipAnalysisEnum,
        sessionId: String,
        metadata: String
    )
}
