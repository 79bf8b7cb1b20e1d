package app.store

import app.flow4.DocumentFlow
import java.io.File

/** The session's document steps: the current document and the photos taken per step. */
class StepStore {
    var document: DocumentFlow? = null
    val photos = StepPhotos()

    fun currentDocument(): DocumentFlow? = document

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
