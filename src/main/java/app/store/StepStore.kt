package app.store

import app.flow4.DocumentFlow
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import java.io.File

/**
 * The session's document steps: the current document and the photos taken per step, and what the
 * upload of each step's photo archive needs (its logger, the API and the schedulers).
 */
class StepStore(
    val logger: GallazaInternalLoggingHandlerUseCase,
    val service: APIService,
    val coroutines: CoroutineProvider,
) {
    var document: DocumentFlow? = null
    val photos = StepPhotos()

    fun currentDocument(): DocumentFlow? = document

    /** The path of the step's archive waiting for upload; null when none was written. */
    fun zipPath(step: String): String? = photos.archives[step]?.absolutePath

    /** The step's archive is uploaded: it is no longer waiting. */
    fun onUploadSuccess(step: String) {
        logger.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - storage/store/videozip-v2, $step")
        photos.archives.remove(step)
    }

    /** The step's archive failed to upload (after its retries): it stays waiting. */
    fun onUploadFailure(step: String) {
        val reason = "failed - storage/store/videozip-v2, $step"
        logger.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, reason, Throwable(reason))
    }

    /** Photos kept per step name, and each step's archive handed on for upload. */
    class StepPhotos {
        private val byStep = HashMap<String, MutableList<ByteArray>>()
        /** The archive of each step, waiting for its upload. */
        val archives = LinkedHashMap<String, File>()

        fun save(step: String, photo: ByteArray) {
            byStep.getOrPut(step) { mutableListOf() }.add(photo)
        }

        fun get(step: String): List<ByteArray>? = byStep[step]

        fun upload(archive: File, step: String) {
            archives[step] = archive
        }

        fun clear(step: String) {
            byStep.remove(step)
        }
    }
}
