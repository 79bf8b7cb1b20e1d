/*
 * Holds the liveness API, photo uploader and module-internal logger with the same shape as the
 * session bundle. The uploader is republished as prepareZipUseCase.
 */
package liveness.flow

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.liveness.network.LivenessApi
import app.upload.PhotoUploader
import app.upload.PhotoUploader as PrepareZipFromZoomIdUseCase

class LivenessZipDependencies internal constructor(
    val apiService: LivenessApi,
    prepareZipFromZoomIDUseCase: PrepareZipFromZoomIdUseCase,
    internal val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
) {
    val prepareZipUseCase: PhotoUploader = prepareZipFromZoomIDUseCase
}
