/*
 * Shows a face-authentication splash screen. It takes its view models and logger from the hosting
 * FaceAuthenticationActivity and sets the onboarding event half a second after the view is
 * created. Back presses are consumed without action, and a close event finishes the activity. As a
 * liveness-check delegate, it shows or dismisses dialogs on the activity's processor according to
 * each result.
 */
package app.faceauth

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.ui.liveness.LivenessResult
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import faceauth2.FaceAuthViewModel
import io.p100.app.R

class SplashFragment : GallazaAppBarFragmentAlt(), LivenessCheckProcessorDelegate {
    /**
     * Stays null until onViewCreated assigns it, so lifecycle logging before then is skipped.
     */
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    /**
     * These lateinit fields are set in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    lateinit var faceAuthenticationViewModel: FaceAuthViewModel
    lateinit var lottieView: LottieAnimationView
    /**
     * Each call returns a new BackPressCallback, which is created enabled.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = BackPressCallback()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.gallaza_fragment_face_authentication_splash_screen_v2,
            container,
            false
        )
    }

    // Swallows back presses while the splash screen is shown
    class BackPressCallback : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Splash - onDestroy"
        )
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Splash - onResume"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These plain casts require the host to be FaceAuthenticationActivity; any other host
        // throws ClassCastException here.
        gallazaMainViewModel = (activity as FaceAuthenticationActivity).gallazaMainViewModel
        (activity as FaceAuthenticationActivity).livenessesViewModel
        faceAuthenticationViewModel = (activity as FaceAuthenticationActivity).faceAuthenticationViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler

        lottieView = view.findViewById<LottieAnimationView>(R.id.gallaza_lottieanimationview_splash_screen)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; the as?
        // cast makes finish a no-op when there is no such activity.
        faceAuthenticationViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            (activity as? FaceAuthenticationActivity)?.finish() })
        // The runnable is queued on the view, so it runs on the main thread after onViewCreated
        // returns.
        view.post(androidx.compose.material.ripple.SwitchRunnable(this, 2))

        // After 500 ms on the main looper, assigns an Event wrapping true to the onboarding event.
        Handler(Looper.getMainLooper()).postDelayed({
            faceAuthenticationViewModel.onBoardingEvent.value = Event(true) // the onboarding destination (R.id.gallazaFragmentZoomOnboarding_v2)
        }, 500)
    }

    companion object {
        const val CLASS_MARKER = 0
    }

    /**
     * Each branch reaches the processor through as? casts, so a missing activity or null processor
     * skips the action. A retryable failure shows its error message id, success dismisses the
     * error dialog, a final failure dismisses both dialogs, and NotInitialized does nothing.
     */
    override fun zoomSessionResponse(
        livenessSessionResponseState: LivenessResult
    ) {
        when (livenessSessionResponseState) {
            is LivenessResult.NotSuccessfulNeedsRetry -> (activity as? FaceAuthenticationActivity)?.nullableLivenessCheckProcessor?.showErrorDialog(
                livenessSessionResponseState.errorMessageId
            )
            is LivenessResult.Successful -> (activity as? FaceAuthenticationActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
            is LivenessResult.NotSuccessfulWithoutRetries -> {
                (activity as? DIProvidingBaseActivity)?.nullableLivenessCheckProcessor?.dismissLoadingDialog()
                (activity as? DIProvidingBaseActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
            }
            is LivenessResult.NotInitialized -> {}
        }

    }

}
