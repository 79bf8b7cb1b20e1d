/*
 * Picks the next step of the flow once partner info is known. It does this by firing one-shot
 * Event values on the view model's navigation LiveData or by calling view model loaders. The
 * routing checks run in a fixed priority order, and exactly one outcome is chosen per call. Other
 * classes reach the view model, router and activity through its public constructor fields.
 */
package app.flow

import android.os.Handler
import app.camera.CameraDataStateStore
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.domain.utils.toGallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import app.navigation.FragmentNavigator
import app.gallaza.viewmodel.GallazaFlowViewModel

/**
 * Navigation controller for gallaZa flow.
 * Handles routing between different screens based on session state.
 */
class GallazaFlowNavigator(
    val context: DIProvidingBaseActivity,
    val mainViewModel: GallazaFlowViewModel,
    val cameraDataStateStore: CameraDataStateStore,
    val router: FragmentNavigator,
    val splashUseCase: FragmentSwitcher,
    val handler: Handler,
) {

    /**
     * Reads the current identification result from the session source, then takes the first
     * matching branch below. A null partnerInfo makes every partner flag compare unequal to true,
     * so it falls through to hiding the loading indicator.
     */
    fun routeAfterPartnerInfo(partnerInfo: PartnerInfo?) {
        val identificationResult = mainViewModel.diProvider
            .configStore
            .sessionSource
            .identificationResult

        // The privacy policy wins only if it is enabled, not yet shown, and either running as
        // MOBILE_APP or the skip setting is not exactly true. A null skip setting therefore still
        // shows it, and MOBILE_APP shows it even with skip set to true.
        val shouldShowPrivacyPolicy = partnerInfo?.personalisation?.showPrivacyPolicy == true &&
            !mainViewModel.isPrivacyPolicyShown &&
            (
                DeviceType.toGallazaDeviceTypeEnum() == GallazaDeviceTypeEnum.MOBILE_APP ||
                    mainViewModel.gallazaSettings.gallazaUISettingsV2.skipInternalPrivacyPolicyView != true
                )

        when {
            shouldShowPrivacyPolicy -> {
                mainViewModel.navigation.showPrivacyPolicy.value = Event(true)
            }

            // Each verification branch below also requires manual identification INACTIVE and both
            // suspected flags exactly false, so a null flag or any suspicion skips it. For
            // example, email and phone both required yields email only, because the earlier branch
            // wins.
            partnerInfo?.emailVerificationRequired == true &&
                identificationResult.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE &&
                identificationResult.suspectedIdentificationStatus.autoSuspected == false &&
                identificationResult.suspectedIdentificationStatus.manualSuspected == false -> {
                mainViewModel.navigation.showEmailVerification.value = Event(true)
            }

            partnerInfo?.phoneVerificationRequired == true &&
                identificationResult.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE &&
                identificationResult.suspectedIdentificationStatus.autoSuspected == false &&
                identificationResult.suspectedIdentificationStatus.manualSuspected == false -> {
                mainViewModel.navigation.showPhoneVerification.value = Event(true)
            }

            partnerInfo?.isQuestionnaireRequired == true &&
                identificationResult.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE &&
                identificationResult.suspectedIdentificationStatus.autoSuspected == false &&
                identificationResult.suspectedIdentificationStatus.manualSuspected == false -> {
                // Starts the session with false and a callback that does nothing.
                mainViewModel.startIdentificationSession(
                    false,
                    NoOpCallback.instance,
                )
            }

            partnerInfo?.providerSelectionRequired == true &&
                identificationResult.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE &&
                identificationResult.suspectedIdentificationStatus.autoSuspected == false &&
                identificationResult.suspectedIdentificationStatus.manualSuspected == false -> {
                mainViewModel.fetchProviderList()
            }

            partnerInfo?.bankVerificationEnabled == true &&
                identificationResult.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE &&
                identificationResult.suspectedIdentificationStatus.autoSuspected == false &&
                identificationResult.suspectedIdentificationStatus.manualSuspected == false -> {
                mainViewModel.fetchBankCountries()
            }

            else -> {
                // No further step is required, so the loading indicator is turned off.
                mainViewModel.navigation.showLoading.value = Event(false)
            }
        }
    }

    /**
     * Empty callback, shared through one instance.
     */
    class NoOpCallback : () -> Unit {
        override fun invoke() {}

        companion object {
            val instance: NoOpCallback = NoOpCallback()
        }
    }
}
