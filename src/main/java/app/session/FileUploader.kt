package app.session

import android.content.Context
import java.io.File

/** The step's recorded frames archive in the cache (`<STEP>.zip`, as StepPhotoArchiver writes it). */
class FileUploader(private val context: Context) {
    /** Deletes the step's archive once its photo is stored. */
    fun deleteZip(step: String) {
        File(context.cacheDir, "${step.uppercase()}.zip").delete()
    }
}
