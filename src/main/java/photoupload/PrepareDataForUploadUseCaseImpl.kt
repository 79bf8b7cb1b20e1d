/*
 * Marks a step as loading, encodes a copy of its bitmap and hands the resulting string to the
 * legacy upload use case. The status update happens before anything is launched, while encoding
 * and upload run in a coroutine of the caller's scope, so execute returns before the upload ends.
 */
package photoupload

import android.graphics.Bitmap
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import identification.results.UploadStatusController
import app.network.BitmapEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import qr.r0_2

class PrepareDataForUploadUseCaseImpl(private val storeUploadedPhotosStateUseCase: UploadStatusController,
                                      private val imagesPreparingForUploadUseCase: BitmapEncoder,
                                      private val uploadPhotoToLegacyUseCase: UploadPhotoToLegacyUseCase) :
    PrepareDataForUploadUseCase {

    override fun execute(
        scope: CoroutineScope,
        bitmap: Bitmap,
        isNewUpload: Boolean,
        step: String,
        skipAnalysis: SkipAnalysisEnum,
        sessionId: String,
        metadata: String
    ) {
        storeUploadedPhotosStateUseCase.updateStepStatus(step, GarveLioUploadedPhotosState.GarveLioStatus.LOADING)

        // Working on a mutable copy keeps later changes to the caller's bitmap from reaching the
        // encoder.
        val bitmapCopy = bitmap.copy(bitmap.config, true)
        scope.launch {
            // The coroutine waits here, so the upload starts only once the encoded string exists.
            val transformedBitmap = async(r0_2.c) {
                imagesPreparingForUploadUseCase.encode(bitmapCopy)
            }.await()

            uploadPhotoToLegacyUseCase.execute(transformedBitmap, step, isNewUpload, skipAnalysis, sessionId, metadata)
        }
    }
}
