package app.nfc2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingStatus
import io.p100.app.R
import nfc.timer.NfcTimerHolder

/**
 * The NFC chip reading screen (NfcReadingStep adds it). It asks the backend for the chip's key
 * (nfc/init) and shows its status; once the key is there the activity's reader mode delivers tags
 * to NfcTagHandler and the 60-second countdown runs. Key answers go to NfcKeyValuesHandler,
 * reading results (and the countdown's timeout) to NfcReadingResultHandler.
 */
class NfcReadingFragment : GallazaAppBarFragmentAlt() {

    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /** The chip's key from nfc/init; null until it has been received. */
    var keyValues: NFCReadingKeyValuesModel? = null

    /** Runs the delayed steps after a status was shown. */
    val uiHandler = Handler(Looper.getMainLooper())
    val delayHandler = Handler(Looper.getMainLooper())

    lateinit var nfcReadingTitle: TextView
    lateinit var nfcReadingDescription: TextView
    lateinit var nfcReadingTimerTitle: TextView

    private val timerHolder = NfcTimerHolder(NfcFragmentHolder(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gallaza_fragment_nfc_reading, container, false)
        nfcReadingTitle = view.findViewById(R.id.gallaza_textview_nfc_reading_information_title)
        nfcReadingDescription = view.findViewById(R.id.gallaza_textview_nfc_reading_common_information_description)
        nfcReadingTimerTitle = view.findViewById(R.id.gallaza_textview_nfc_reading_timer_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)

        val results = gallazaMainViewModel.nfcResultHolder
        results.keyValuesResult.observe(viewLifecycleOwner, EventObserver(NfcKeyValuesHandler(this)))
        results.readingResult.observe(viewLifecycleOwner, EventObserver(NfcReadingResultHandler(this)))
        gallazaMainViewModel.nfc.tagEvent.observe(viewLifecycleOwner, EventObserver(NfcTagHandler(this)))

        requestNfcKey()
    }

    /** Asks the backend for the chip's key again (nfc/init, repeated while it is processing). */
    fun requestNfcKey() {
        keyValues = null
        updateStatusUi(NFCReadingStatus.LoadingForKey)
        gallazaMainViewModel.initNfcReading()
    }

    /** Shows the reading's status; the countdown runs from the key's arrival until the reading ends. */
    fun updateStatusUi(status: NFCReadingStatus) {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, status.name)
        nfcReadingTitle.setText(
            when (status) {
                NFCReadingStatus.LoadingForKey -> R.string.gallaza_nfc_reading_view_information_loading_for_key_title_v2
                NFCReadingStatus.KeyHasBeenReceived -> R.string.gallaza_nfc_reading_view_information_key_received_title_v2
                NFCReadingStatus.KeyCouldNotBeReceived -> R.string.gallaza_nfc_reading_view_information_key_not_received_title_v2
                NFCReadingStatus.NFCReadingStarted -> R.string.gallaza_nfc_reading_view_information_reading_started_title_v2
                NFCReadingStatus.NFCReadingFinished -> R.string.gallaza_nfc_reading_view_information_reading_finished_title_v2
                NFCReadingStatus.NFCReadingError -> R.string.gallaza_nfc_reading_view_information_reading_error_title_v2
                NFCReadingStatus.NFCReadingMissMatch -> R.string.gallaza_nfc_reading_view_information_reading_miss_match_title_v2
            }
        )
        when (status) {
            NFCReadingStatus.KeyHasBeenReceived -> timerHolder.timer.start()
            NFCReadingStatus.LoadingForKey, NFCReadingStatus.NFCReadingStarted -> Unit
            else -> {
                timerHolder.timer.cancel()
                nfcReadingTimerTitle.text = ""
            }
        }
    }

    /** The NFC step is over: the document flow goes on with its next step (or the results). */
    fun moveToNextStep() {
        gallazaMainViewModel.currentDocumentStore.value?.moveToNext()
        gallazaMainViewModel.navigate()
    }

    override fun onDestroyView() {
        timerHolder.timer.cancel()
        uiHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
