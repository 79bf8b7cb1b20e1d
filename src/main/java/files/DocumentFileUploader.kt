package files

import android.content.Context
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import upload.UploadManager

/** Uploads a picked document file once its validator accepts it, through the session's upload manager. */
internal class DocumentFileUploader(
    val validator: DocumentFileValidator,
    val uploadManager: UploadManager?,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val context: Context,
)
