/*
 * Observes the initial session load and decides whether the flow may continue. On SUCCESS it wires
 * the activity's camera and zoom observers. It then runs restriction checks in order: mobile app
 * use, root, virtual camera, emulator, custom views and banned location, each firing a
 * feature-restriction Event and returning on the first hit. If none applies, it resolves NFC
 * availability and either hands off to the navigator's routeAfterPartnerInfo or shows the
 * NFC-required screen. On LOADING it shows the loading indicator.
 */
package app.flow

import android.content.Context
import android.nfc.NfcManager
import android.os.Build
import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.domain.utils.VirtualCameraCheck
import com.gallaza.gallazaSdk.core.domain.utils.toGallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.navigation.domain.models.NFCOptionalFlowType
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedStatus
import net.talriria.face.iad.capture.internal.EmulatorDetector
import loadingdata.InitialLoadingData
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/** Reacts to the initial session start state. */
class SessionStartObserver(
    val owner: GallazaFlowNavigator,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value is ignored; a non-null value that is not a Resource throws
        // ClassCastException from the cast.
        val sessionState = value as Resource<*>? ?: return
        val status = sessionState.status
        val viewModel = owner.mainViewModel

        // Only SUCCESS and LOADING act; any other status leaves the screen unchanged.
        if (status == Status.SUCCESS) {
            // Assumes the navigator's context is a GallazaMainActivity; any other activity type
            // throws here.
            with(owner.context as GallazaMainActivity) {
                if (livenessesViewModel.obtainZoomHelper() != null) {
                    observeZoomSuccessResponseUseCase.observeZoomResults()
                }

                setupCameraDependencyTree()
            }

            val loadingData = sessionState.data as InitialLoadingData?
            val partnerInfo = loadingData?.partnerInfo
            val environment = partnerInfo?.environment

            // Blocks only when not running as MOBILE_SDK and the partner explicitly disallows the
            // mobile app; a null flag lets the flow continue.
            if (DeviceType.toGallazaDeviceTypeEnum() != GallazaDeviceTypeEnum.MOBILE_SDK &&
                partnerInfo?.canUseMobileApp == false
            ) {
                viewModel.featureRestrictions.mobileAppNotAllowed.value = Event(true)
                return
            }

            // Root, virtual camera and emulator checks run only for TESTING or PRODUCTION; a null
            // environment is in neither, so all three are skipped.
            if (environment in arrayOf(EnvironmentEnum.TESTING, EnvironmentEnum.PRODUCTION) && isRootedDevice()) {
                viewModel.featureRestrictions.emulatorNotAllowed.value = Event(true)
                return
            }

            if (environment in arrayOf(EnvironmentEnum.TESTING, EnvironmentEnum.PRODUCTION)) {
                // A negative check result or a failed check counts as a virtual camera.
                val virtualCameraDetected = try {
                    VirtualCameraCheck.isVirtualCamera(owner.context.filesDir.absolutePath) < 0
                } catch (e: Exception) {
                    // The exception message is logged as an error event, or an empty string when
                    // it has none.
                    viewModel.gallazaLoggingHandler.logEvent(
                        GallazaLoggingTypeEnum.ERROREVENT.tag,
                        e.message ?: "",
                    )
                    true
                }

                if (virtualCameraDetected) {
                    viewModel.featureRestrictions.emulatorNotAllowed.value = Event(true)
                    return
                }
            }

            if (environment in arrayOf(EnvironmentEnum.TESTING, EnvironmentEnum.PRODUCTION) &&
                EmulatorDetector.isEmulator()
            ) {
                viewModel.featureRestrictions.emulatorNotAllowed.value = Event(true)
                return
            }

            // Custom composable views set on the controller are refused unless the partner allows
            // full SDK customization; a null flag does not block.
            if (GallazaController.getInstance().gallazaComposableViews != null &&
                partnerInfo?.isSdkFullCustomization == false
            ) {
                viewModel.featureRestrictions.customViewsNotAllowed.value = Event(true)
                return
            }

            partnerInfo?.checkExternalCapture

            val bannedLocation = partnerInfo?.bannedIpLocation

            // A non-null banned location is passed as the event payload and stops the flow.
            if (bannedLocation != null) {
                viewModel.featureRestrictions.countryRestriction.value = Event(bannedLocation)
                return
            }

            if (partnerInfo?.nfcRequired == true || partnerInfo?.nfcOptional == true) {
                val nfcAdapter = (owner.context.getSystemService(Context.NFC_SERVICE) as NfcManager?)
                    ?.defaultAdapter

                // With no NFC adapter, a secure partner continues as trusted service, and an
                // optional-NFC partner reports a reading failure and continues with NFC off. Any
                // other partner sees the NFC-required screen. The secure check comes first, so it
                // applies even when NFC is required.
                if (nfcAdapter == null) {
                    when {
                        partnerInfo?.isPartnerSecure == true -> {
                            viewModel.identificationUserDetailsService!!.nfcFlowType = NFCOptionalFlowType.TRUSTED_SERVICE
                            owner.routeAfterPartnerInfo(partnerInfo)
                        }

                        partnerInfo?.nfcOptional == true -> {
                            viewModel.diProvider.nfcReadingFailedHandler.onNfcReadingFailed(
                                NFCReadingFailedRequestModel(
                                    viewModel.gallazaSettings.authToken,
                                    NFCReadingFailedStatus.ReadingFailed.rawValue,
                                ),
                                false,
                            )

                            viewModel.identificationUserDetailsService!!.nfcFlowType = NFCOptionalFlowType.NFC_OFF
                            owner.routeAfterPartnerInfo(partnerInfo)
                        }

                        else -> viewModel.navigation.showNfcRequired.value = Event(true)
                    }
                } else {
                    // An adapter that exists but is switched off shows the NFC-required screen
                    // even when NFC is only optional.
                    if (nfcAdapter.isEnabled) {
                        owner.routeAfterPartnerInfo(partnerInfo)
                    } else {
                        viewModel.navigation.showNfcRequired.value = Event(true)
                    }
                }
            } else {
                owner.routeAfterPartnerInfo(partnerInfo)
            }
        } else if (status == Status.LOADING) {
            viewModel.navigation.showLoading.value = Event(true)
        }
    }

    /**
     * Reports root if any listed su binary path exists, if which finds su on the path, or if the
     * build tags contain test-keys, checked in that order with early return.
     */
    private fun isRootedDevice(): Boolean {
        val suPaths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
        )
        if (suPaths.any { File(it).exists() }) {
            return true
        }

        var process: Process? = null
        val suOnPath = try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            // A first output line means which printed a location for su; no output gives false.
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: Throwable) {
            // Any failure to run the command counts as not rooted by this check.
            false
        } finally {
            // The process is destroyed in every case so it does not linger.
            process?.destroy()
        }
        if (suOnPath) {
            return true
        }

        // Null build tags count as not rooted.
        return Build.TAGS?.contains("test-keys") == true
    }
}
