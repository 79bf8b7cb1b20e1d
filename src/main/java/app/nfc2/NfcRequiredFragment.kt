/*
 * Shows the NFC-required screen and re-checks the NFC state each time it resumes. onCreate takes
 * the shared GallazaFlowViewModel and logging handler from the host activity and registers a back
 * callback. onResume picks one of three states. With no adapter, it shows a support message with a
 * styled email. With the adapter off, the button goes to NfcSettingsClickHandler. With NFC on, the
 * flow moves forward through the view model. NfcSettingsClickHandler writes loadingDialog, and
 * this fragment dismisses it.
 */
package app.nfc2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import app.camera.result.NfcRequiredClickHandler
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.p100.app.R
import ui.click.ViewClickBinder

class NfcRequiredFragment : GallazaAppBarFragmentAlt() {

    /**
     * Enabled from construction, so once registered it consumes every back press while the
     * fragment is active.
     */
    class NfcRequiredBackCallback : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            //do nothing - back presses are consumed on this screen
        }
    }

    private val backPressedCallback: OnBackPressedCallback = NfcRequiredBackCallback()

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    lateinit var nfcRequiredContinueButton: Button
    lateinit var nfcRequiredTitle: TextView
    lateinit var nfcRequiredDescription: TextView

    /**
     * Set by NfcSettingsClickHandler when it shows the non-cancelable loading dialog; null until
     * that first click.
     */
    public var loadingDialog: AlertDialog? = null

    internal var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a DIProvidingBaseActivity or this cast throws; later lifecycle
        // methods rely on this lateinit.
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).gallazaMainViewModel
        // Using this fragment as lifecycle owner means the callback stops applying once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gallaza_fragment_nfc_required, container, false)
        nfcRequiredContinueButton = view.findViewById(R.id.gallaza_button_nfc_required_go_to_settings)
        nfcRequiredTitle = view.findViewById(R.id.gallaza_textview_nfc_required_information_title)
        nfcRequiredDescription = view.findViewById(R.id.gallaza_textview_nfc_required_common_information_description)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers a dialog still showing when the screen goes away; the NFC-enabled branch of
        // onResume does not dismiss it.
        loadingDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        // The nullable cast gives null when no NFC service exists, and a null manager gives a null
        // adapter, treated as no NFC.
        val nfcManager: NfcManager? = requireActivity().getSystemService(Context.NFC_SERVICE) as NfcManager?

        val nfcAdapter: NfcAdapter? = nfcManager?.getDefaultAdapter()

        // Recomputed on every resume, so coming back from the system NFC settings re-runs this
        // check.
        if (nfcAdapter == null) {
            nfcRequiredTitle.text =
                requireContext().getString(R.string.gallaza_nfc_required_view_information_no_nfc_title_v2)

            val description =
                SpannableStringBuilder(getString(R.string.gallaza_nfc_required_view_information_no_nfc_description_v2)).append(" ")
                    .also {
                        // All three spans start at the builder length before the email is appended
                        // and end at its length afterwards, so each covers exactly the email.
                        // Example: a 40-character description plus the space gives start 41, and a
                        // 20-character email gives range 41 to 61.
                        val supportEmailSpanColor = ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.gallazaMainColorV2
                            )
                        )
                        val supportEmailSpanColorStart = it.length

                        val supportEmailSpanBold = StyleSpan(Typeface.BOLD)
                        val supportEmailSpanBoldStart = it.length

                        val supportEmailSpanUnderline = UnderlineSpan()
                        val supportEmailSpanUnderlineStart = it.length

                        it.append(
                            gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.personalisation?.supportEmail
                                ?: "support@provider.example"
                        )

                        // INCLUSIVE_EXCLUSIVE styles text inserted at the span start but leaves
                        // text appended after the email plain.
                        it.setSpan(
                            supportEmailSpanUnderline,
                            supportEmailSpanUnderlineStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        it.setSpan(
                            supportEmailSpanBold,
                            supportEmailSpanBoldStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        it.setSpan(
                            supportEmailSpanColor,
                            supportEmailSpanColorStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
            nfcRequiredDescription.text = description

            nfcRequiredContinueButton.text =
                requireContext().getString(R.string.gallaza_nfc_required_view_information_button_title_v2)

            // Clears a loading dialog left by an earlier settings click, since NFC is still
            // unusable.
            loadingDialog?.dismiss()
            ViewClickBinder.bind(nfcRequiredContinueButton, NfcRequiredClickHandler(this, 1));
        } else if (!nfcAdapter.isEnabled) {
            nfcRequiredTitle.text =
                requireContext().getString(R.string.gallaza_nfc_required_view_information_enable_nfc_title_v2)

            nfcRequiredDescription.text =
                requireContext().getString(R.string.gallaza_nfc_required_view_information_enable_nfc_description_v2)

            nfcRequiredContinueButton.text =
                requireContext().getString(R.string.gallaza_nfc_required_view_information_button_enable_nfc_title_v2)

            loadingDialog?.dismiss()
            // Rebound on each resume in this state, so the button opens NFC settings through
            // NfcSettingsClickHandler.
            ViewClickBinder.bind(nfcRequiredContinueButton, NfcSettingsClickHandler(this));
        } else {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "nfcEnabled")
            // Flags are checked in a fixed priority: questionnaire, then provider selection, then
            // bank verification. Only the first true flag acts, and a null flag or partner info
            // counts as false. Example: questionnaire null and provider selection true calls only
            // fetchProviderList.
            if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.startIdentificationSession(false, EmptyAction)
            } else {
                if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == true) {
                    gallazaMainViewModel.fetchProviderList()
                } else {
                    if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.bankVerificationEnabled == true) {
                        gallazaMainViewModel.fetchBankCountries()
                    } else {
                        // With no follow-up request, sets showLoading to an Event carrying false.
                        gallazaMainViewModel.navigation.showLoading.value = Event<Boolean>(false)
                    }
                }
            }
        }
        // Logged after the branch, so in the enabled state the nfcEnabled entry comes first.
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val partnerInfo = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo
        applyPartnerInfo(partnerInfo, view)
    }
}
