/*
 * Buffers photos per step in StepStore, writes the newest of them into a zip in the app cache dir
 * and hands that file to the store's upload. savePhoto fills the buffer, zipAndStore reads it
 * through postZip, and logStep empties it. With a null stepStore every call does nothing, and
 * zipAndStore also logs an error.
 */
package app.upload

import android.content.Context
import app.store.StepStore
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class StepPhotoArchiver internal constructor(
        val deps: ArchiverDependencies,
        val stepStore: StepStore?,
        internal val logger: GallazaInternalLoggingHandlerUseCase?,
        val context: Context
) {

    fun savePhoto(step: String, photo: ByteArray) {
        stepStore?.photos?.save(step, photo)
    }

    fun zipAndStore(step: String) {
        val photos = stepStore?.photos?.get(step)
        // After this check stepStore is smart-cast to non-null, which the unguarded upload call
        // below relies on.
        if (stepStore == null || photos.isNullOrEmpty()) {
            val reason = "emptyPhotosStep, $step"
            logger?.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, reason, Throwable(reason))
            return
        }
        // Only the most recent photos are archived; some steps keep more of them.
        val cap =
                if (deps.config?.isNfcStepAllowed(step) == true) 420 else 70
        val list = postZip(photos, cap, step)
        stepStore.photos.upload(list, step)
    }

    fun logStep(step: String) {
        stepStore?.photos?.clear(step)
    }

    private fun postZip(
            photos: List<ByteArray>,
            maxFiles: Int,
            step: String
    ): File {
        val slice =
                if (photos.size > maxFiles) {
                    // For 100 photos and a cap of 70, this keeps indices 30 to 99.
                    photos.subList(photos.size - maxFiles, photos.size)
                } else {
                    photos
                }
        // The name depends only on the step: "face" always writes FACE.zip and replaces the
        // previous one.
        val out = File(context.cacheDir, "${step.uppercase()}.zip")
        var idx = 0
        val baos = ByteArrayOutputStream()
        ZipOutputStream(baos).use { zip ->
            // Every kept photo is written; entries are numbered from 0001.
            var current = 0 until slice.size
            for (i in current) {
                try {

                    val segment = slice[i]
                    // idx is incremented before it is formatted. So 70 kept photos give 70
                    // entries, 0001 to 0070.
                    zip.putNextEntry(ZipEntry("%04d".format(++idx)))
                    zip.write(segment)
                    zip.closeEntry()
                } catch (e: Exception) {
                    deps.logger?.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, e.message ?: e.toString(), e)
                }
            }
        }
        // Bytes are copied only after use has closed the ZipOutputStream, so the archive is
        // complete. A write error is logged, and the File is still returned.
        try {
            BufferedOutputStream(FileOutputStream(out)).use {
                it.write(baos.toByteArray())
                it.flush()
            }
        } catch (e: IOException) {
            deps.logger?.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, e.message ?: e.toString(), e)
        }
        return out
    }
}
