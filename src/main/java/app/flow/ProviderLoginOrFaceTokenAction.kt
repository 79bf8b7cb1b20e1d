/*
 * Runs one of two actions chosen by selector. Selector 0 treats p1 as a Boolean, and on true
 * replaces the main container with a new ProviderLoginFragment, casting host to FragmentManager.
 * Any other selector ignores p1 and casts target to FaceAuthViewModel and host to a String token.
 * It logs two network events, then starts face authentication with that token.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import faceauth2.FaceAuthViewModel
import io.p100.app.R
import app.flow3.ProviderLoginFragment

class ProviderLoginOrFaceTokenAction(
    val target: Any,
    val host: Any,
    val selector: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (selector) {
        0 -> {
            val show = p1 as Boolean
            if (show) {
                val fragment = ProviderLoginFragment()
                val transaction = FragmentTransactionFactory.create(host as FragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out)
                transaction.replace(R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "ProviderLoginFragment")
                transaction.g()
            }
            // The show branch always yields Unit, whatever the Boolean was.
            Unit
        }

        else -> {
            val faceViewModel = target as FaceAuthViewModel
            // The log marks the device-info request as finished and the token-info request as
            // started, in that order, before authenticate is called.
            faceViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/device-info"
            )
            faceViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - facial-authentication/token-info"
            )
            // The action's return value is whatever authenticate returns, which is why invoke is
            // typed to return Any.
            faceViewModel.faceAuthUseCase.authenticate(FaceAuthToken(host as String))
        }
    }
}
