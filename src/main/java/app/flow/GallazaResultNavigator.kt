/*
 * Picks the next screen once an identification result is known, by posting navigation events on
 * the view model. show checks the session result in a fixed priority: suspected statuses first,
 * then any manual-review status, then the partner-info requirements for questionnaire, provider
 * selection and bank verification. When none of these applies, it calls hide. hide derives a
 * destination from whether the issuing country was skipped and which document types resolve. It
 * then records the liveness initialization source and either starts the session or shows country
 * selection.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.documentmodels.DocumentTypesState
import app.documentrules.DocumentTypesResolver
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.navigation.domain.models.CountrySkippingNavigationEnum

class GallazaResultNavigator(private val viewModel: GallazaFlowViewModel)
    : FragmentSwitcher {

    override fun show(fragmentManager: FragmentManager) {
        // Inside this block, unqualified names such as navigation, diProvider and
        // identificationUserDetailsService resolve on viewModel.
        with(viewModel) {
            diProvider.configStore.sessionSource.identificationResult.let { identificationResultState ->
                // Suspected should be handled first
                // If suspected encountered, then just stop the flow, and show suspected feedback screen
                if (identificationResultState.suspectedIdentificationStatus.autoSuspected
                    || identificationResultState.suspectedIdentificationStatus.manualSuspected
                ) {
                    navigation.showSuspectedResults.value = Event(true)
                    return
                }

                // Only INACTIVE falls through to the partner-info checks. Every other manual
                // status posts its own result event and returns, so a WAITING review never reaches
                // the questionnaire or provider selection.
                when (identificationResultState.manualIdentificationStatus) {
                    // Manual was not active, do normal route logic
                    InternalManualIdentificationStatus.INACTIVE -> Unit
                    InternalManualIdentificationStatus.WAITING -> {
                        navigation.showManualWaiting.value = Event(true)
                        return
                    }
                    InternalManualIdentificationStatus.APPROVED -> {
                        navigation.showApprovedResults.value = Event(true)
                        return
                    }
                    InternalManualIdentificationStatus.FAILED -> {
                        navigation.showFailedResults.value = Event(true)
                        return
                    }
                    InternalManualIdentificationStatus.SUSPECTED -> {
                        navigation.showSuspectedResults.value = Event(true)
                        return
                    }
                }

                when {
                    // The branches are tried in order and only the first match fires. The safe
                    // calls compared with == true treat a null service or partner info as false,
                    // so a null service falls through to hide, which requires the service to be
                    // non-null.
                    identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired == true &&
                            !userDetailsStore.isEnabled() ->
                        navigation.navigateToQuestionnaire.value = Event(true)

                    identificationUserDetailsService?.partnerInfo?.providerSelectionRequired == true ->
                        navigation.navigateToProviderSelection.value = Event(true)

                    // Bank verification is skipped when bankVerificationRedirected is already
                    // true, even if partner info enables it.
                    identificationUserDetailsService?.partnerInfo?.bankVerificationEnabled == true &&
                            !bankVerificationRedirected ->
                        navigation.showBankVerification.value = Event(true)

                    else -> hide(fragmentManager)
                }
            }
        }
    }

    /**
     * Maps issuingCountrySkipped and the resolved document types to a destination, then acts on
     * it. For example, a skipped country with Available types and isShowDocumentSelection false
     * yields NavigateToCameraForAnalyzation. An Empty result or a not-skipped country always
     * yields NavigateToCountrySelection.
     */
    override fun hide(fragmentManager: FragmentManager) {
        with(viewModel.identificationUserDetailsService!!) {
            val destination = when (issuingCountrySkipped) {
                IssuingCountrySkippedEnum.IssuingCountrySkipped ->
                    when (DocumentTypesResolver.resolve(documentTypes)) {
                        DocumentTypesState.Empty -> CountrySkippingNavigationEnum.NavigateToCountrySelection
                        is DocumentTypesState.Available ->
                            if (partnerInfo.isShowDocumentSelection) CountrySkippingNavigationEnum.NavigateToDocumentSelection
                            else CountrySkippingNavigationEnum.NavigateToCameraForAnalyzation
                    }
                IssuingCountrySkippedEnum.IssuingCountryNotSkipped ->
                    CountrySkippingNavigationEnum.NavigateToCountrySelection
            }
            when (destination) {
                CountrySkippingNavigationEnum.NavigateToDocumentSelection -> {
                    // Each branch records a ZoomIdCheckInitializationParentVC value before moving
                    // on: SplashScreen for the two session-starting branches and CountrySelection
                    // for the country branch.
                    viewModel.identificationUserDetailsService!!.zoomInitialization =
                        ZoomIdCheckInitializationParentVC.SplashScreen

                    // Route to document selection. Do not show actual toast
                    viewModel.startIdentificationSession(shouldShowToast = false) {
                        val states = viewModel.identificationUserDetailsService
                        // When isSingleDocumentSkipped is true, the first entry of documentItems
                        // is selected directly, which requires the list to be non-empty. If the
                        // service is null when the lambda runs, nothing happens.
                        when (states?.isSingleDocumentSkipped) {
                            true -> viewModel.selectDocument(viewModel.identificationUserDetailsService!!.documentItems[0])
                            false -> viewModel.navigation.navigateToDocumentSelection()
                            null -> Unit
                        }
                    }
                }

                CountrySkippingNavigationEnum.NavigateToCameraForAnalyzation -> {
                    viewModel.identificationUserDetailsService!!.zoomInitialization =
                        ZoomIdCheckInitializationParentVC.SplashScreen

                    // Do not show actual toast
                    viewModel.startIdentificationSession(shouldShowToast = false) {}

                    // Without a document selection screen the recognition starts right away
                    if (viewModel.identificationUserDetailsService!!.partnerInfo.isShowDocumentSelection == false)
                        // The step event is posted straight after startIdentificationSession
                        // returns, not from its completion lambda, which is left empty.
                        viewModel.stepEvents.event.value = Event(true)
                }

                CountrySkippingNavigationEnum.NavigateToCountrySelection -> {
                    viewModel.identificationUserDetailsService!!.zoomInitialization =
                        ZoomIdCheckInitializationParentVC.CountrySelection
                    // Unlike the other branches, this path does not call
                    // startIdentificationSession.
                    viewModel.showCountrySelection(true)
                }

                // CloseSDK posts a GallazaError with the ISSUING_COUNTRY_SKIP_NOT_AVAILABLE code
                // through postError instead of navigating.
                CountrySkippingNavigationEnum.CloseSDK -> {
                    viewModel.postError(
                        GallazaError(
                            GallazaErrorResponse(
                                "ISSUING_COUNTRY_SKIP_NOT_AVAILABLE",
                                "Issuing country selection skip could not enabled, because document selection is not available. Please Contact gallaZa support for enabling document selection"
                            )
                        )
                    )
                    return
                }
            }
        }
    }
}
