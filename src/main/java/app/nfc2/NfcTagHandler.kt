/*
 * Handles a discovered NFC tag by starting a chip read once the chip keys are present. A tag is
 * read only when keyValues is set with Finished status; otherwise a snackbar is shown and nothing
 * else happens. Tags without IsoDep, and any exception while starting the read, are logged and
 * published as NFCReadingFailed on the view model's result holder. The read itself runs as a
 * coroutine in the view model's scope through launchNfcReading, which receives the IsoDep
 * connection and the stored keys.
 */
package app.nfc2

import android.nfc.Tag
import android.nfc.tech.IsoDep
import app.gallaza.viewmodel.launchNfcReading
import androidx.lifecycle.viewModelScope
import collections.ListUtils
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingStatus
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import com.gallaza.gallazaSdk.uicomponents.core.GallazaSnackBar
import errors.ThrowableUtils
import io.p100.app.R
import kotlinx.coroutines.launch

class NfcTagHandler(private val fragment: NfcReadingFragment) : (Tag) -> Unit {
    override fun invoke(tag: Tag) {
        // Both conditions are needed: keys exist before a Finished response, and any other status
        // means they are not usable for reading.
        if(fragment.keyValues != null && fragment.keyValues!!.status === NFCKeyValuesResponseStatus.Finished) {
            val keyValues = fragment.keyValues!!
            // techList holds the class names of the tag's supported technologies, so the check
            // compares against IsoDep's fully qualified class name.
            if(!ListUtils.listOf(*tag.techList).contains(IsoDep::class.java.name)) {
                fragment.gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.ERROREVENT.tag,
                    "NotIsoDep",
                    Throwable("NotIsoDep")
                )
                // The failure is not handled here but posted as a one-shot Event on the shared
                // reading result value.
                fragment.gallazaMainViewModel.nfcResultHolder.readingResult
                    .setValue(Event(NFCReadingResult.NFCReadingFailed))
            } else {
                try {
                    fragment.updateStatusUi(NFCReadingStatus.NFCReadingStarted)

                    val isoDep = IsoDep.get(tag)
                    // Raises the IsoDep transceive timeout to at least 30000 ms while keeping a
                    // longer one, e.g. 1000 becomes 30000 and 45000 stays 45000.
                    isoDep.timeout = Math.max(30000, isoDep.timeout)

                    val viewModel = fragment.gallazaMainViewModel
                    // launch returns at once, so exceptions thrown inside launchNfcReading are not
                    // caught by the surrounding try; the read is also bound to the view model's
                    // scope rather than the fragment's.
                    viewModel.viewModelScope.launch { launchNfcReading(viewModel, isoDep, keyValues) }
                } catch(e: Exception) {

                    // The log entry joins the message, the stack trace and the exception's string
                    // form in one text and also passes the exception itself.
                    fragment.gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                        GallazaLoggingTypeEnum.ERROREVENT.tag,
                        "errorMessage:" + e.message + ", errorStackTrace:" + ThrowableUtils.stackTraceToString(e) + ", errorToString: " + e
                        , e
                    )

                    // Setup failures end the same way as a tag without IsoDep, as an
                    // NFCReadingFailed event.
                    fragment.gallazaMainViewModel.nfcResultHolder.readingResult
                        .setValue(Event(NFCReadingResult.NFCReadingFailed))
                }
            }
        } else {
            // the chip keys have not been received yet
            GallazaSnackBar.withColors(R.color.gallazaStepErrorColorV2, R.color.gallazaWhite)
                .withText(R.string.gallaza_nfc_reading_view_information_reading_snackbar_title_v2)
                .make(fragment.requireView())?.show()
        }
    }
}
