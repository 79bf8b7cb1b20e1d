/*
 * Shows the eID step: a title and description that name the current document type, a QR code, and
 * a button that opens the session URL in a browser tab; it also routes the outcome of that
 * session. onViewCreated takes the view model from the hosting GallazaMainActivity, binds the
 * views and subscribes to the navigation and result LiveData. onStart starts the results use case
 * and onStop disposes it. In onResultsCallback, a QrCode result stores continueUrl and reveals the
 * button. Tab, success and error results lead to a web auth fragment, the final step or the flow
 * controller's callback. System back and the on-screen back button share handleBackNavigation.
 */
package app.ui.eidsession

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.ExperimentalUnitApi
import app.ui.appbar.GallazaAppBarFragmentAlt
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import ui.click.onClick
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import androidx.core.content.ContextCompat
import app.gallaza.documents.DocumentTypeTitles
import io.p100.app.R
import app.gallaza.viewmodel.GallazaFlowViewModel

class EidSessionFragment : GallazaAppBarFragmentAlt() {
    private lateinit var backButton: ImageView
    private var languageButton: AppCompatImageView? = null
    internal var qrCodeView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var eidButton: Button? = null
    internal lateinit var gallazaMainViewModel: GallazaFlowViewModel
    /**
     * Nullable copy of the logging handler, set in onViewCreated; onResume and onDestroy log
     * through it, so they skip logging if it was never set.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    /**
     * Set only by a QrCode result; the button handler and the tab-launch branch both read it with
     * !!, so that result must have arrived first or they throw NullPointerException.
     */
    internal var continueUrl: String? = null

    /**
     * Enabled from creation and given to the base class through getBackPressedCallback, so system
     * back runs the same navigation as the on-screen back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackNavigation(this@EidSessionFragment)
        }
    }

    internal fun handleBackNavigation(fragment: EidSessionFragment) {
        fragment.gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "onBackPressed")
        // The target is resolved at press time, so it reflects the view model's current state
        // rather than its state when the view was built.
        val navigationEvent = fragment.gallazaMainViewModel.handleBackActionFromOnBoardingViewUseCase.resolveBackNavigation()
        when (navigationEvent) {
            BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection -> fragment.gallazaMainViewModel.navigation.navigateToDocumentSelection()
            BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire -> fragment.gallazaMainViewModel.navigation.navigateToQuestionnaire.value = Event(true)
            BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection -> fragment.gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
            // Assumes the fragment is hosted in GallazaMainActivity; any other host throws here.
            BackNavigationFromConfirmationViewEnum.CloseSDK -> (fragment.activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection -> fragment.gallazaMainViewModel.showCountrySelection(true)
            else -> {
            }
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_fragment_eid_session_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "onResume")
    }

    override fun onStart() {
        super.onStart()
        // Relies on gallazaMainViewModel being set in onViewCreated, which runs before onStart.
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "onStart")
        // Paired with dispose in onStop, so the results use case is active only between onStart
        // and onStop.
        gallazaMainViewModel.eidResultsUseCase.onStart()
    }

    override fun onStop() {
        super.onStop()
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "onStop")
        gallazaMainViewModel.eidResultsUseCase.dispose()
    }

    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every lifecycle method from onStart on reads gallazaMainViewModel directly, so this
        // assignment must come before anything else here.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
        backButton = view.findViewById(R.id.gallaza_imageview_common_back_button)
        backButton.onClick(this::onBackButtonClick)
        titleView = view.findViewById(R.id.gallaza_textview_common_information_title)
        descriptionView = view.findViewById(R.id.gallaza_textview_common_information_description)
        eidButton = view.findViewById(R.id.gallaza_button_eid_session)

        qrCodeView = view.findViewById(R.id.gallaza_imageview_eid_qr_code)

        languageButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)
        languageButton?.let {
            // Visibility is only ever raised here, never lowered, so when language selection is
            // not needed the button keeps the layout's visibility; the click handler is attached
            // either way.
            if (gallazaMainViewModel.isLanguageSelectionNeeded) {
                it.visibility = View.VISIBLE
            }
            it.onClick(this::onLanguageSelectionButtonClick)
        }
        // When back would close the SDK, the back arrow is drawn as a close icon; the action
        // itself is resolved again on each press.
        if (gallazaMainViewModel.handleBackActionFromOnBoardingViewUseCase.resolveBackNavigation() == BackNavigationFromConfirmationViewEnum.CloseSDK) {
            backButton.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
        eidButton?.onClick {
            gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "continueButtonPressed")

            // Opens the continue URL in a browser tab
            val url = continueUrl!!
            val tabIntent = CustomTabsIntent.Builder().build()
            val context = requireContext()
            val uri = Uri.parse(url)
            val intent = tabIntent.intent
            intent.data = uri
            ContextCompat.startActivity(context, intent, tabIntent.startAnimationBundle)
        }
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again if the view is recreated.
        gallazaMainViewModel.navigation.continueFlowEvent.observe(viewLifecycleOwner, this::onContinueFlowEvent)
        gallazaMainViewModel.eidResultsUseCase.resultLiveData.observe(viewLifecycleOwner, EventObserver(this::onResultsCallback))
        // Both value!! and the chain below assume a current document was stored before this view
        // was created; otherwise this throws NullPointerException.
        gallazaMainViewModel.currentDocumentStore
            .value!!
            .documentTypeData
            .enum
            .let { docType ->
                DocumentTypeTitles.titleFor(docType, requireContext()).title.let {
                    // Each piece is joined with a single space; for example, parts "Verify your"
                    // and "with eID" around the title "Passport" give "Verify your Passport with
                    // eID".
                    titleView?.text = getString(R.string.gallaza_eid_session_title_part_1) + " " + it + " " + getString(R.string.gallaza_eid_session_title_part_2)
                    descriptionView?.text = getString(R.string.gallaza_eid_session_description_part_1) + " " + it + " " + getString(R.string.gallaza_eid_session_description_part_2)
                }
            }
    }

    private fun onBackButtonClick(view: View) {
        handleBackNavigation(this)
    }

    private fun onLanguageSelectionButtonClick(view: View) {
        gallazaMainViewModel.navigation.languageSelectionTag = tag
        gallazaMainViewModel.navigation.requestLanguageSelection(true)
    }

    private fun onContinueFlowEvent(event: Event<SdkNavigationEvent>) {
        val context = requireContext()
        // No navigation happens here; the event's toString is only placed into the localized
        // fallback text and shown as a short toast.
        event.getContentIfNotHandled()?.let { navigationEvent ->
            Toast.makeText(
                    context, String.format(
                    context.getString(R.string.gallaza_eid_session_continue_flow_fallback_text),
                    navigationEvent.toString()
            ), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onResultsCallback(result: EidSessionResultsUseCase.Result) {
        when (result) {
            is EidSessionResultsUseCase.Result.CanLaunchTab -> {
                // True swaps the container for a web auth fragment built from continueUrl, which
                // an earlier QrCode result must have set; false treats verification as finished at
                // once.
                if (result.shouldLaunchTab) {
                    // Show Tab layout
                    Fragments.replaceWithTransition(parentFragmentManager, R.id.gallaza_fl_container, GallazaWebAuthFragment.newInstance(continueUrl!!), TransitionType.APPEAR)

                } else {
                    identityVerificationFinished()
                }
            }

            is EidSessionResultsUseCase.Result.Error -> {
                (gallazaMainViewModel.identificationUserDetailsService as? EidFlowController)?.resultCallback?.onUserPressedHexButton()
            }

            is EidSessionResultsUseCase.Result.QrCode -> {
                // The button is revealed and continueUrl is stored in the same callback, so a
                // click handled afterwards always finds the URL set.
                eidButton!!.visibility = View.VISIBLE
                continueUrl = result.qrCodeData.url
                // QR loading is skipped when the view was not found.
                qrCodeView?.let { result.qrCodeData.loadQrCode(it) }
            }

            is EidSessionResultsUseCase.Result.Success -> {
                // The final step starts before the controller callback receives the extracted ID
                // data; that callback runs only when the details service is an EidFlowController.
                identityVerificationFinished()
                (gallazaMainViewModel.identificationUserDetailsService as? EidFlowController)?.resultCallback?.onUserFinishedEidVerification(
                        result.extractedIdData
                )
            }
        }
    }

    private fun identityVerificationFinished() {
        // Always reports AUTO_IDENTIFICATION_STATUS_SUCCESS; both the no-tab result and the
        // success result end here.
        FinalStepLauncher.startFinal(
                gallazaMainViewModel,
                CurrentVerificationStateStore.AUTO_IDENTIFICATION_STATUS_SUCCESS,
                false,
                null
        )
    }
}
