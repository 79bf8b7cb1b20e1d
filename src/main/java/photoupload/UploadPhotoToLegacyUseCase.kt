/*
 * Declares the call that sends an encoded photo for a step, with optional session id and metadata.
 */
package photoupload

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

interface UploadPhotoToLegacyUseCase {
    fun execute(
        base64: String,
        step: String,
        isNewUpload: Boolean,
        skipAnalysis: SkipAnalysisEnum,
        sessionId: String?,
        metadata: String?
    )
}
