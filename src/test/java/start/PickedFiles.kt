/*
 * Serves this machine's files as content URIs. The path of a URI under the start.picked authority,
 * less its leading slash, is read as a file relative to the working directory. query gives at most
 * one row with that file's size and name, getType looks up a MIME type by lowercase extension, and
 * openFile opens the file read-only. insert, delete and update change nothing.
 */
package start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * The device's document picker's answers: `content://start.picked/<file>` is a file of this machine (relative to the
 * working directory), with its display name, size and type (from its extension), as a picker's content URI has them.
 */
class PickedFiles : ContentProvider() {
    companion object {
        const val AUTHORITY = "start.picked"
        private val TYPES = mapOf("jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "pdf" to "application/pdf")
    }

    /**
     * A URI with no path gives the empty path, which is not a file, so query returns no row and
     * openFile throws.
     */
    private fun file(uri: Uri) = File(uri.path.orEmpty().removePrefix("/"))

    override fun onCreate() = true

    override fun getType(uri: Uri): String? = TYPES[file(uri).extension.lowercase()]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val file = file(uri)
        return MatrixCursor(columns).apply {
            if (file.isFile) addRow(columns.map { if (it == OpenableColumns.SIZE) file.length() else if (it == OpenableColumns.DISPLAY_NAME) file.name else null })
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = file(uri)
        if (!file.isFile) throw FileNotFoundException(file.path)
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
