/*
 * Shows the NFC reading time-out layout with a continue button and blocks back navigation.
 * onCreate takes the GallazaFlowViewModel and logging handler from the host activity, which must
 * be a DIProvidingBaseActivity. It also registers a back callback whose empty handler consumes
 * every back press. onCreateView looks up the button, and onViewCreated passes it with an
 * NfcTimeoutContinueListener for this fragment to ViewClickBinder.bind, then applies partner info
 * to the view. Pause and resume are logged under the NFCTIMEOUT tag.
 */
package app.nfc2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.p100.app.R
import ui.click.ViewClickBinder

class NfcTimeOutFragment : GallazaAppBarFragmentAlt() {

    /**
     * Created at construction, so getBackPressedCallback and the registration in onCreate share
     * one instance.
     */
    private val backPressedCallback: OnBackPressedCallback = NfcTimeOutBackCallback()

    class NfcTimeOutBackCallback : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            //do nothing - back presses are consumed on this screen
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    lateinit var nfcTimeOutContinueButton: Button

    internal var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).gallazaMainViewModel
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gallaza_fragment_nfc_reading_time_out, container, false)
        nfcTimeOutContinueButton =
            view.findViewById(R.id.gallaza_button_nfc_reading_time_out_continue)

        return view
    }

    override fun onPause() {
        super.onPause()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCTIMEOUT.tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCTIMEOUT.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the lateinit button that this binding needs.
        ViewClickBinder.bind(nfcTimeOutContinueButton, NfcTimeoutContinueListener(this));

        val partnerInfo = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo
        // partnerInfo may be null; applyPartnerInfo receives it unchanged.
        applyPartnerInfo(partnerInfo, view)
    }
}
