/*
 * One function object serves two unrelated callbacks, chosen by kind, and receiver and argument
 * are cast to whatever that kind expects. Kind 0 takes a nullable Boolean. On true it puts the
 * authentication fragment into the main container and resets authenticationStarted; on false it
 * asks FragmentNavigator to show it. Any other kind takes a token-info response, logs that the
 * request finished, copies the response into the view model's token-info store, then passes it to
 * the callback supplied as argument. A receiver, argument or input of the wrong type fails with
 * ClassCastException at its cast.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.identification.results.GarveLioFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationTokenTypeResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationType
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import faceauth2.FaceAuthViewModel
import io.p100.app.R

public class MultiStepLambda(
    val receiver: Any,
    val argument: Any,
    val kind: Int
) : (Any?) -> Unit {

    // kind 0 toggles the authentication screen, any other kind handles the face authentication token info
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // A null input leaves the screen untouched.
                val isAutomatic = input as Boolean?
                val host = receiver as FragmentHost
                val userDetailsService = host.mainViewModel.identificationUserDetailsService
                // Defaults to false when user details are not loaded, which leads to the
                // tag-checked branch below.
                var useZoomIdCheck = false
                if (userDetailsService != null) {
                    useZoomIdCheck = userDetailsService.partnerInfo.useZoomIdCheck
                }

                if (isAutomatic != null) {
                    if (isAutomatic) {
                        val fragmentManager = argument as FragmentManager

                        // With Zoom ID check the fragment is replaced unconditionally, even if one
                        // is already shown. Otherwise it is placed only when no fragment has the
                        // AuthenticationFragment tag, so repeated true events do not recreate it.
                        if (useZoomIdCheck) {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                GarveLioFragment(),
                                "AuthenticationFragment"
                            )
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            transaction.commit()
                        } else if (fragmentManager.findFragmentByTag("AuthenticationFragment") == null) {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                GarveLioFragment(),
                                "AuthenticationFragment"
                            )
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            transaction.commit()
                        }

                        // authenticationStarted is reset whether or not a fragment was committed
                        // above.
                        host.mainViewModel.authentication.authenticationStarted.value = Event(false)
                    } else {
                        app.navigation.FragmentNavigator.showAuthenticationFragment(host.router, argument as FragmentManager)
                    }
                }
            }
            else -> {
                val tokenResponse = input as FaceAuthenticationTokenTypeResponse
                val viewModel = receiver as FaceAuthViewModel
                // Logging happens before any field is read, so it is recorded even if a later
                // valueOf throws.
                viewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - facial-authentication/token-info"
                )
                val store = viewModel.tokenInfoStore
                val type = tokenResponse.type
                // valueOf throws IllegalArgumentException when the string matches no constant. A
                // null type or method leaves the store's previous value in place.
                if (type != null) {
                    store.authenticationType = FaceAuthenticationType.valueOf(type)
                }

                val method = tokenResponse.method
                if (method != null) {
                    store.authenticationMethod = FaceAuthenticationMethod.valueOf(method)
                }

                // A missing environment defaults to PRODUCTION, so unlike type and method, the
                // environment is overwritten on every call.
                val environment = tokenResponse.environment ?: "PRODUCTION"
                store.environment = EnvironmentEnum.valueOf(environment)

                store.challengeEnabled = tokenResponse.isSdkFullCustomization
                store.fallbackEnabled = tokenResponse.isSdkWhiteLabeled

                val types = tokenResponse.detectionTypes
                // Example: detectionTypes ["EYES"] with autoCapture true gives livenessEnabled,
                // debugLogging and faceMatchingEnabled all true. Null detectionTypes with
                // autoCapture null or false sets all three to false.
                store.livenessEnabled =
                    (types?.contains("FACE") == true) || (tokenResponse.autoCapture == true)

                val types2 = tokenResponse.detectionTypes
                store.debugLogging = types2?.contains("EYES") == true

                store.faceMatchingEnabled = tokenResponse.autoCapture == true

                // The callback runs only after the store is filled. The cast checks only that
                // argument is a one-parameter function, not its parameter type.
                @Suppress("UNCHECKED_CAST")
                val callback = argument as (FaceAuthenticationTokenTypeResponse) -> Unit
                callback(tokenResponse)
            }
        }
    }
}
