/*
 * Runs the NFC chip read off the main thread and hands its outcome over on the main thread.
 */
package app.gallaza.viewmodel

import android.nfc.tech.IsoDep
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchNfcReading(
    viewModel: GallazaFlowViewModel,
    isoDep: IsoDep,
    keyValues: NFCReadingKeyValuesModel,
) {
    withContext(Dispatchers.IO) {
        // The read runs on the IO dispatcher and receives the current coroutine scope; the result
        // is stored only after the switch to Main below.
        val result = viewModel.nfcReadingUseCase.execute(viewModel.gallazaSettings.authToken, isoDep, keyValues, viewModel.gallazaLoggingHandler, this)
        withContext<Unit>(Dispatchers.Main) {
            // A not-implemented result sets an error identifier instead of publishing a reading
            // result.
            if (result == NFCReadingResult.NFCReadingNotImplemented) {
                viewModel.diProvider.errorStoreHolder.storeGallazaError.setIdentifier("NFC_READING_NOT_INTEGRATED")
            } else {
                viewModel.nfcResultHolder.readingResult.value = Event(result)
            }
        }
    }
}
