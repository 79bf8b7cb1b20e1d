/*
 * Shows the waiting screen while a manual review runs, then routes to a results screen when the
 * review ends. onCreate takes the flow view model from the host activity. onViewCreated builds
 * Compose resources from strings, the fragment-scoped view model's waiting-state and stopwatch
 * flows, and a stop-waiting button that depends on device type, then observes resultsState. A
 * success result marks the screen FINISHED and, one second later, shows the mismatch alert, whose
 * continue button runs AuthResultAction. A failed result navigates directly, and a suspected
 * result navigates directly or through the same alert. Back press and the stop-waiting button both
 * end in sendResultAndFinish.
 */
package app.identification.results

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ui.click.bind
import app.gallaza.ui.MismatchTagsAlertManager
import app.gallaza.ui.ResultsMessageBuilder
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.listeners.ManualResultsViewModel
import app.listeners.ResultsViewModelDependencies
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.core.factory.ViewModelFactory
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.ui.GallazaComposeBases
import com.gallaza.gallazaSdk.api.ui.GallazaManualReviewingGarveLioStatusWaitingComposeViewData
import com.gallaza.gallazaSdk.api.ui.ManualReviewingGarveLioStatusWaitingComposeViewResources
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.domain.utils.toGallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.garvelio.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualGarveLioState
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualWaitingScreenState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import identification.results.ResultConstants
import io.p100.app.R
import java.util.Locale

class ManualWaitingFragment : GallazaAppBarFragmentAlt() {
    /**
     * Main-looper handler that holds the one-second delayed success callback; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lazy because gallazaMainViewModel is only assigned in onCreate. Reading this earlier throws
     * UninitializedPropertyAccessException. The ViewModel is scoped to this fragment.
     */
    private val resultsDependencies: ResultsViewModelDependencies by lazy {
        ViewModelProvider(this, ViewModelFactory(MainResultViewModelFactory(this)))
            .get(ResultsViewModelDependencies::class.java)
    }
    /**
     * Also lazy and scoped to this fragment; it supplies the waiting-state and stopwatch flows for
     * the Compose view and the resultsState observed in onViewCreated.
     */
    private val manualResultsViewModel: ManualResultsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(WaitingViewModelFactory(this)))
            .get(ManualResultsViewModel::class.java)
    }

    /**
     * Assigned in onCreate from the host activity and read by AuthResultAction, so it is not
     * private; any use before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    private lateinit var languageSelectionButton: AppCompatImageView
    /**
     * Created in onViewCreated; until then it is null, and handleSuspectedResult shows no alert
     * and never calls its continuation.
     */
    private var mismatchTagsAlertManager: MismatchTagsAlertManager? = null

    /**
     * Enabled from construction and handed to the base class through getBackPressedCallback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.GARVELIO.tag, " - onBackPressed, ManualWaiting"
            )

            // On MOBILE_APP a back press finishes only when ResultConstants.lastValue is non-null;
            // otherwise this callback does nothing. On MOBILE_SDK it always finishes.
            when (DeviceType.toGallazaDeviceTypeEnum()) {
                GallazaDeviceTypeEnum.MOBILE_APP -> {
                    if (ResultConstants.lastValue != null) {
                        resultsDependencies.dependencies.sendResultAndFinish()
                    }
                }

                GallazaDeviceTypeEnum.MOBILE_SDK -> resultsDependencies.dependencies.sendResultAndFinish()
            }
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_composable_fragment_manual_reviewing_status_waiting_v2, container, false)
    }

    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs gallazaMainViewModel, so it depends on onCreate having run; the hard cast throws
        // ClassCastException unless the host is a DIProvidingBaseActivity.
        mismatchTagsAlertManager = MismatchTagsAlertManager(gallazaMainViewModel, null, layoutInflater, activity as DIProvidingBaseActivity)

        val backButton = view.findViewById<ImageView>(R.id.gallaza_imageview_common_back_button)
        // The on-screen back arrow is hidden, so leaving this screen goes through
        // backPressedCallback or the stop-waiting button.
        backButton.visibility = View.GONE

        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)

        // Shown only when the flow needs language selection; otherwise the visibility set by the
        // layout stays.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton.visibility = View.VISIBLE
        }

        languageSelectionButton.bind {
            // The tag is stored on navigation before the request is made, so it is already set
            // when the request is handled.
            gallazaMainViewModel.navigation.languageSelectionTag = tag
            gallazaMainViewModel.navigation.requestLanguageSelection(true)
        }

        val informationTitle = getString(R.string.gallaza_manual_reviewing_status_waiting_view_information_title_v2)
        val informationTopDescription = getString(R.string.gallaza_manual_reviewing_status_waiting_view_information_top_description_v2)
        val informationDescription = getString(R.string.gallaza_manual_reviewing_status_waiting_view_information_description_v2)
        val autoCompletedTitle = getString(R.string.gallaza_manual_reviewing_status_waiting_view_identification_auto_completed_title_v2)
        val manualCompletedTitle = getString(R.string.gallaza_manual_reviewing_status_waiting_view_identification_manual_completed_title_v2)

        // The flows themselves are passed, not their current values, so the Compose view can
        // follow changes to the screen state and the elapsed waiting time.
        val manualWaitingState = manualResultsViewModel.waitingScreenStateFlow
        val stopwatch = manualResultsViewModel.waitingTimeStateFlow

        // Follows the same rules as the back press: the button shows on MOBILE_APP only when
        // ResultConstants.lastValue is non-null, always shows on MOBILE_SDK, and when shown it
        // calls sendResultAndFinish.
        val backToAccountButtonResources = when (DeviceType.toGallazaDeviceTypeEnum()) {
            GallazaDeviceTypeEnum.MOBILE_APP -> {
                if (ResultConstants.lastValue != null) {
                    val stopWaitingButtonText = getString(R.string.gallaza_manual_reviewing_status_waiting_view_stop_waiting_button_v2)
                    BackToAccountButtonResources.Visible(
                        stopWaitingButtonText, { resultsDependencies.dependencies.sendResultAndFinish() }
                    )
                } else {
                    BackToAccountButtonResources.Hidden
                }
            }

            GallazaDeviceTypeEnum.MOBILE_SDK -> {
                val stopWaitingButtonText = getString(R.string.gallaza_manual_reviewing_status_waiting_view_stop_waiting_button_v2)
                BackToAccountButtonResources.Visible(
                    stopWaitingButtonText, { resultsDependencies.dependencies.sendResultAndFinish() }
                )
            }
        }

        val resources = ManualReviewingGarveLioStatusWaitingComposeViewResources(
            informationTitle,
            informationTopDescription,
            informationDescription,
            autoCompletedTitle,
            manualCompletedTitle,
            manualWaitingState,
            stopwatch,
            backToAccountButtonResources
        )

        val data = GallazaManualReviewingGarveLioStatusWaitingComposeViewData(GallazaComposeBases(), resources)

        // Without the host's own composable, the SDK's default waiting content shows (in the theme).
        val manualReviewingComposable =
            GallazaController.getInstance().gallazaComposableViews?.manualReviewingGarveLioStatusWaitingComposable
        // The composable is built from the host's composable, which may be null, and the data
        // assembled above.
        view.findViewById<ComposeView>(R.id.gallaza_manual_waiting_results_composable_root).setContent {
            StatusWaitingThemeLambda(manualReviewingComposable, data)()
        }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment itself lives on.
        manualResultsViewModel.resultsState.observe(viewLifecycleOwner) {
            when (it) {
                // No action while checking has not started or results are still pending.
                ManualGarveLioState.NotStartedChecking, is ManualGarveLioState.WaitingForResults -> {}

                is ManualGarveLioState.ManualIdentificationResultSuccess -> {
                    val steps = it.garveLio
                    val rolls = it.authenticationResultResponseInternal

                    // FINISHED is set at once so the waiting view can show completion; navigation
                    // waits for the delayed callback below.
                    manualResultsViewModel.waitingScreenState.value = ManualWaitingScreenState.FINISHED
                    // After 1000 ms the mismatch alert is shown, even for an approved result. Its
                    // continue button runs AuthResultAction, which chooses approved or failed by
                    // manualApproved. If onDestroy clears the handler first, nothing is shown.
                    handler.postDelayed(
                        {
                            // show manual status approved or rejected when manual review is done
                            handleSuspectedResult(rolls, AuthResultAction(steps, this))
                        }, 1000
                    )

                }

                is ManualGarveLioState.ManualIdentificationResultFailed -> {
                    // A failed result skips the alert and goes straight to the failed-results
                    // screen.
                    gallazaMainViewModel.navigation.showFailedResults.value = Event(true)
                }

                is ManualGarveLioState.ManualIdentificationResultSuspected -> {
                    val rolls = it.authenticationResultResponseInternal

                    // mismatch tags, or an error message while the mismatch alert is not turned off, are shown in an alert first
                    if (rolls.mismatchTags != null || rolls.errorMessage != null && gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.mismatchTagsAlert != false) {
                        handleSuspectedResult(rolls) {
                            gallazaMainViewModel.navigation.showSuspectedResults.value = Event(true)
                        }
                    } else {
                        // show manual suspected when manual review is done
                        gallazaMainViewModel.navigation.showSuspectedResults.value = Event(true)
                    }
                }
            }
        }

        // The safe call passes null partner info when there is no user-details service.
        applyPartnerInfo(partnerInfo = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view = view)

        // Keeps the display on while this view is shown, so the screen does not time out during
        // the wait.
        view.keepScreenOn = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hard cast: the host must be GallazaMainActivity.
        val mainActivity = activity as GallazaMainActivity

        // Must be set here, before onViewCreated, the lazy view models and the callbacks that read
        // it.
        gallazaMainViewModel = mainActivity.gallazaMainViewModel
    }

    override fun onDestroy() {
        // Removes the pending one-second success callback along with any other queued messages, so
        // none of them runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)

        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.GARVELIO.tag, " - onDestroy, ManualWaiting")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.GARVELIO.tag, " - onResume, ManualWaiting")
    }

    private fun handleSuspectedResult(resultsResponse: AuthenticationResultResponseInternal, onContinue: () -> Unit) {
        // Falls back to the device's default language code when no locale was selected; for
        // example, an English device gives "en".
        val language = gallazaMainViewModel.gallazaSettings.selectedLocale ?: Locale.getDefault().language
        // The safe cast passes null to the builder when the activity is not a
        // DIProvidingBaseActivity or the fragment is detached.
        val message = ResultsMessageBuilder.buildResultsMessage(activity as? DIProvidingBaseActivity, resultsResponse, language)

        // The alert shows message.first unchanged and message.second with its null entries
        // removed; this does nothing if the manager has not been created yet.
        mismatchTagsAlertManager?.showMismatchTagsAlert(
            lifecycleScope,
            getString(R.string.gallaza_identification_results_identification_status_error_title_v2),
            message.first to message.second.filterNotNull()
        ) {
            // The continue press is logged first, then onContinue runs the caller's navigation.
            gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.GARVELIO.tag, "missMatchTagsFoundContinueButtonPressed"
            )
            onContinue.invoke()
        }
    }
}
