/*
 * Handles one click in three ways, chosen by kind, all working through the main view model that
 * the fragments or activity share. The camera branch stops recording, resets the camera UI
 * parameters, hides the loading indicator, sets the settings state and switches off the activity's
 * result-OK use case. It then asks for camera permission. The support branch logs a continue event
 * and navigates. The last branch builds a localized results message and shows a mismatch alert
 * whose continue action wraps a suspected-status action.
 */
package app.camera

import androidx.lifecycle.lifecycleScope
import app.identification.results.GarveLioFragment
import app.identification.results.MismatchContinueAction
import app.identification.results.SuspectedStatusAction
import app.gallaza.ui.ResultsMessageBuilder
import app.support.ui.AdditionalSupportFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import app.permissions.CameraPermissionHelper
import io.p100.app.R
import java.util.Locale

/**
 * kind picks the branch. 0 expects a FaceCameraPreviewFragment, and 1 an
 * AdditionalSupportFragment. Any other value expects an GarveLioFragment with an
 * AuthenticationResultResponseInternal input. A mismatched type throws ClassCastException.
 */
internal class ActionClickHandler(
    private val target: GallazaAppBarFragmentAlt,
    private val kind: Int,
) : Function1<Any, Unit> {
    /**
     * The input is read only in the last branch; kinds 0 and 1 ignore it.
     */
    override fun invoke(input: Any) {
        val screen = target
        if (kind == 0) {
            val cameraFragment = screen as FaceCameraPreviewFragment
            // Recording stops and the parameters reset even when the fragment is detached, because
            // the activity check comes only after these steps.
            cameraFragment.stopRecording()
            val store = cameraFragment.gallazaMainViewModel.cameraUIParametersStore
            store.reset()
            // When no activity is attached, the handler ends here, with the loading, settings and
            // permission steps skipped.
            if (cameraFragment.activity != null) {
                var activity = cameraFragment.activity
                cameraFragment.gallazaMainViewModel.navigation.showLoading.value = Event(false)
                cameraFragment.gallazaMainViewModel.cameraDelegate.settingsState.value = true
                // A hard cast, so an activity of any other type throws ClassCastException.
                val baseActivity = activity as DIProvidingBaseActivity
                baseActivity.handleSDKActivityResultOkUseCase.setActive(false)
                // Permission is requested only when a camera session controller exists.
                if (cameraFragment.gallazaMainViewModel.cameraSessionController != null) {
                    CameraPermissionHelper.requestPermission(cameraFragment.activity, 103)
                }
            }
        } else if (kind == 1) {
            val additionalSupportFragment = screen as AdditionalSupportFragment
            // requireActivity throws IllegalStateException if the fragment is not attached, before
            // any logging.
            val onContinueClicked = (additionalSupportFragment.requireActivity() as DIProvidingBaseActivity).gallazaMainViewModel
            onContinueClicked.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag, " - continue")
            onContinueClicked.navigate()
        } else {
            // The input is cast before the screen, so a wrong input type fails first.
            val resultResponse = input as AuthenticationResultResponseInternal
            val resultsFragment = screen as GarveLioFragment
            val callback = SuspectedStatusAction(resultResponse, resultsFragment)
            val deviceLocale = Locale.getDefault()
            val language = deviceLocale.language
            val selectedLocale = resultsFragment.mainViewModel.gallazaSettings.selectedLocale
            // The chosen locale wins over the device language; with no selected locale and a
            // device locale of en-US, this gives "en".
            val resultsLanguage = if (selectedLocale != null) selectedLocale else language
            // A safe cast, so a missing or differently typed activity passes null to the message
            // builder instead of throwing.
            val baseActivity = resultsFragment.activity as? DIProvidingBaseActivity
            val s = ResultsMessageBuilder.buildResultsMessage(baseActivity, resultResponse, resultsLanguage)
            val dialogManager = resultsFragment.dialogManager
            // With no dialog manager, the click has no visible effect.
            if (dialogManager != null) {
                // The title becomes an empty string when the fragment has no activity, and null
                // message entries are mapped to empty strings.
                dialogManager.showMismatchTagsAlert(
                    resultsFragment.lifecycleScope,
                    resultsFragment.activity?.getString(R.string.gallaza_identification_results_identification_status_error_title_v2).orEmpty(),
                    s.first to s.second.map { it.orEmpty() },
                    MismatchContinueAction(resultsFragment, callback)
                )
            }
        }
    }
}
