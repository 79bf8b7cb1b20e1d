/*
 * Acts on a finished token request, with the owner and value types chosen by mode. In mode 0, the
 * owner must be a SplashFragment and the value a FaceAuthenticationTokenTypeResponse: it may call
 * setupSentry, settles the locale, may start liveness observation, then runs an ordered chain
 * where the first matching restriction wins and navigation is signalled only when none applies.
 * Any other mode expects a BankVerificationFragment and a BankVerificationToken: it makes the
 * pickers clickable again, stores the token string, opens the session URL and starts polling.
 */
package app.faceauth

import android.content.Intent
import android.net.Uri
import android.view.View
import bankverification.BankVerificationFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.google.android.gms.internal.measurement.h6_2
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.core.domain.utils.VirtualCameraCheck
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationTokenTypeResponse
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import net.talriria.face.iad.capture.internal.EmulatorDetector

// Mode 0 handles the face authentication token response; any other mode handles a bank verification token.
class ResponseHandler(
    val owner: GallazaAppBarFragmentAlt,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * A mode that does not match the owner or value type makes the casts below throw
     * ClassCastException.
     */
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> with(owner as SplashFragment) {
                val response = value as FaceAuthenticationTokenTypeResponse
                // Only an explicit true triggers setup, and an activity that is not a
                // DIProvidingBaseActivity is skipped.
                if (response.logSentry == true)
                    (activity as? DIProvidingBaseActivity)?.setupSentry()

                gallazaMainViewModel.gallazaSettings.apply {
                    val hasLocaleInInit = selectedLocale != null
                    // A locale chosen at initialization wins. Otherwise the response locale is
                    // copied into the settings even when it is null, and then the call below is
                    // skipped.
                    val locale = if (hasLocaleInInit) selectedLocale!! else response.locale.also { selectedLocale = response.locale }
                    if (locale != null) h6_2.a(true, gallazaMainViewModel.localeSettings.customLocaleEnabled)
                }

                // This observation starts before the restriction checks, so it is in place even
                // when a restriction ends the flow.
                if (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS) {
                    (activity as? FaceAuthenticationActivity)?.observeLivenessResults()
                }

                // With no activity the path is empty, which skips the virtual camera branch.
                val filesDirPath = activity?.filesDir?.absolutePath ?: ""
                // The checks run in a fixed order. For example, in TESTING with a non-negative
                // virtual camera result on an emulator, the second branch fires.
                if ((gallazaMainViewModel.diProvider.faceAuthConfig.environment == EnvironmentEnum.TESTING ||
                            gallazaMainViewModel.diProvider.faceAuthConfig.environment == EnvironmentEnum.PRODUCTION) &&
                    filesDirPath.isNotEmpty() &&
                    VirtualCameraCheck.isVirtualCamera(filesDirPath) < 0
                ) {
                    h6_2.a(true, gallazaMainViewModel.featureRestrictions.emulatorNotAllowed)
                } else if ((gallazaMainViewModel.diProvider.faceAuthConfig.environment == EnvironmentEnum.TESTING ||
                            gallazaMainViewModel.diProvider.faceAuthConfig.environment == EnvironmentEnum.PRODUCTION) &&
                    EmulatorDetector.isEmulator()
                ) {
                    h6_2.a(true, gallazaMainViewModel.featureRestrictions.emulatorNotAllowed)
                } else if (GallazaController.getInstance().gallazaComposableViews != null && gallazaMainViewModel.diProvider.faceAuthConfig.isDocumentFlowEnabled == false) {
                    h6_2.a(true, gallazaMainViewModel.featureRestrictions.customViewsNotAllowed)
                } else if (response.bannedIpLocation != null) {
                    // When the IP location is banned, navigationState is left unset, so the flow
                    // does not advance.
                    gallazaMainViewModel.featureRestrictions.countryRestriction.value =
                        Event(response.bannedIpLocation!!)
                } else {
                    // Reached only when no restriction matched. With active liveness and
                    // onboarding skipped, the processor attaches straight to this fragment's view
                    // lifecycle and the lottie view is hidden.
                    gallazaMainViewModel.navigationState.value = Resource.success(null)
                    if (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS &&
                        gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.gallazaFaceAuthUISettings.skipOnBoardingView
                    ) {
                        (activity as FaceAuthenticationActivity).livenessCheckProcessor?.attach(viewLifecycleOwner, this)
                        lottieView?.visibility = View.GONE
                    }
                }
            }

            else -> with(owner as BankVerificationFragment) {
                val token = value as BankVerificationToken
                // These pickers and cancel icons are made clickable again once the token has
                // arrived.
                bankPickerText?.isClickable = true
                countryPickerText?.isClickable = true
                countryCancelIcon?.isClickable = true
                bankCancelIcon?.isClickable = true

                // The token string is stored on the shared view model before the session URL opens
                // in an external ACTION_VIEW activity.
                gallazaMainViewModel.bankTokenString = token.tokenString
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(token.sessionUrl)))
                // Polling is keyed by the partner scanRef, and a null
                // identificationUserDetailsService makes the !! throw.
                gallazaMainViewModel.getBankVerificationSessionUseCase().startPolling(
                    gallazaMainViewModel.identificationUserDetailsService!!.partnerInfo.scanRef
                )
            }
        }
    }
}
