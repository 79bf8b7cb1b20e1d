package files

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import java.io.File

/** Reads a file the user picked (a content URI): its type, size, a cached copy and its Base64 text. */
class InternalStorageManager internal constructor(
    val context: Context,
    internal val loggingHandler: GallazaInternalLoggingHandlerUseCase?,
) {
    /** The MIME type the content provider gives for [uri], or null. */
    fun getMimeType(uri: Uri, activity: Activity): String? = activity.contentResolver.getType(uri)

    /** The picked file's name: its display name from the provider, else the last part of its path. */
    fun getFileName(uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()

    /** The file's size in bytes (from the provider, else by reading it); 0 when it can't be read. */
    fun getFileSize(uri: Uri): Long {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0)
        }
        return try {
            context.contentResolver.openInputStream(uri)?.use { input -> input.skip(Long.MAX_VALUE) } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /** A copy of the picked file in the app's cache, or null when it can't be read. */
    fun fileFromUri(context: Context, uri: Uri): File? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, "picked_document")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    /** The file's bytes as Base64 (no line breaks), or null when it can't be read. */
    fun readBase64(uri: Uri): String? = try {
        context.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    } catch (e: Exception) {
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "readBase64Failed", e)
        null
    }
}
