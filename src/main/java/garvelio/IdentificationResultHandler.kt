/*
 * Turns the stored internal identification result into a public result object and delivers it to
 * the held activity. A caller sets holder first. sendResultAndFinish then deletes a file in the
 * cache directory and builds an Intent carrying the result read from the store. Only when the held
 * activity is a GallazaMainActivity does it set the result code on that activity and finish it.
 * With no holder set, only the file deletion happens.
 */
package garvelio

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.identificationresult.IdentificationResultStore
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.response.GallazaIdentificationResult
import com.gallaza.gallazaSdk.api.response.ManualIdentificationStatus
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import io.sentry.j3_2
import java.io.File

class IdentificationResultHandler(
    private val callbacksRepository: IdentificationResultStore,
    private val application: Application
) {
    /**
     * Must be set before sendResultAndFinish is called; while it is null, no result is sent and no
     * activity is finished.
     */
    var holder: ActivityViewModelHolder? = null

    private fun getResultIntent(holder: ActivityViewModelHolder): Intent? {
        val internalResult = callbacksRepository.identificationResult
        // Resolve the lazily created session state before the Sentry call
        holder.viewModel.sessionState
        j3_2.a()
        val autoIdentificationResult = internalResult.autoIdentificationStatus
        val suspectedIdentificationStatus = internalResult.suspectedIdentificationStatus
        // Maps each internal manual status to the public status of the same name, except
        // SUSPECTED. SUSPECTED is reported as FAILED, with the suspected status copied so that its
        // first property is kept and its second is set to true.
        val identificationResult =
            when (internalResult.manualIdentificationStatus) {
                InternalManualIdentificationStatus.INACTIVE -> GallazaIdentificationResult(
                    autoIdentificationResult,
                    ManualIdentificationStatus.INACTIVE,
                    suspectedIdentificationStatus
                )

                InternalManualIdentificationStatus.WAITING -> GallazaIdentificationResult(
                    autoIdentificationResult,
                    ManualIdentificationStatus.WAITING,
                    suspectedIdentificationStatus
                )

                InternalManualIdentificationStatus.APPROVED -> GallazaIdentificationResult(
                    autoIdentificationResult,
                    ManualIdentificationStatus.APPROVED,
                    suspectedIdentificationStatus
                )

                InternalManualIdentificationStatus.FAILED -> GallazaIdentificationResult(
                    autoIdentificationResult,
                    ManualIdentificationStatus.FAILED,
                    suspectedIdentificationStatus
                )

                InternalManualIdentificationStatus.SUSPECTED -> GallazaIdentificationResult(
                    autoIdentificationResult,
                    ManualIdentificationStatus.FAILED,
                    suspectedIdentificationStatus.copy(suspectedIdentificationStatus.component1(), true)
                )
            }
        identificationResult.toString()
        val i = Intent()
        // Any code reading the result back must use this exact extra key.
        i.putExtra("GALLAZA_IDENTIFICATION_RESULT", identificationResult)
        return i
    }

    // Runs block with the held activity only if it is of type R
    private inline fun <R1, reified R : Activity> R1.extractAndExecute(block: (R1, R) -> Unit) {
        // The safe cast makes both a null holder and an activity of another type return without
        // running block.
        val newRef = holder?.activity as? R ?: return
        block(this, newRef)
    }

    fun sendResultAndFinish() {
        // The file is removed before the holder check, so it is deleted even when no result can be
        // delivered.
        val cachedFilesDir: String = application.cacheDir.absolutePath + File.separator
        val file = File(cachedFilesDir + "smart_engines.se")
        if (file.exists())
            file.delete()

        val currentHolder = holder ?: return
        // Only an GallazaMainActivity receives the result code and is finished. Any other activity
        // is left running.
        getResultIntent(currentHolder)?.extractAndExecute<Intent, GallazaMainActivity> { intent, activity ->
            activity.setResult(GallazaController.GALLAZA_IDENTIFICATION_RESULT_CODE, intent)
            activity.finish()
        }
    }
}
