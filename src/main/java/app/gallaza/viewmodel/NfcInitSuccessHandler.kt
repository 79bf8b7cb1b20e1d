/*
 * Handles a successful NFC init response by logging it and publishing the key values, wrapped in
 * an Event, on the view model's NFC result holder.
 */
package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel

class NfcInitSuccessHandler(
    private val viewModel: GallazaFlowViewModel,
) : Function1<NFCReadingKeyValuesModel, Unit> {
    override fun invoke(result: NFCReadingKeyValuesModel) {
        viewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - nfc/init")
        viewModel.nfcResultHolder.keyValuesResult.value = Event(result)
    }
}
