/*
 * Runs one of two actions on a fragment, chosen by the integer kind. Kind 0 treats the argument as
 * a photo string and starts face authentication from a camera preview fragment. Any other kind
 * submits privacy policy acceptance from a privacy policy fragment: it resolves a language, locks
 * the screen's controls and shows a spinner, and starts the inactivity timer. It then subscribes
 * to the submission on the io scheduler with results observed on main. Success goes to the view
 * model with a navigation callback, and errors go to its error handler.
 */
package app.faceauth

import android.view.View
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import java.util.Locale
import kotlin.jvm.internal.Lambda
import ui.privacypolicy.PrivacyPolicyFragment
import ui.privacypolicy.NavigateNextStep as PrivacyPolicySubmitCallback
import privacy.PrivacyPolicyLocator

/**
 * The target must be the fragment type that the chosen branch casts to; a mismatch throws
 * ClassCastException inside invoke.
 */
class ActionLambda(
    private val target: GallazaAppBarFragmentAlt,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // In kind 0 the argument must be a non-null String, otherwise the cast throws.
                val photo = p1 as String
                val fragment = target as FaceCameraPreviewFragment
                fragment.faceAuthViewModel.faceAuthUseCase(
                    fragment.activity as FaceAuthenticationActivity,
                    photo,
                    fragment.cameraCroppingViewModel.analysisData,
                )
            }
            else -> {
                val fragment = target as PrivacyPolicyFragment
                // The device locale's language is the default, and a non-null locale selected in
                // settings overrides it.
                var language = Locale.getDefault().language
                val selectedLocale = fragment.gallazaMainViewModel.gallazaSettings.selectedLocale
                if (selectedLocale != null) {
                    language = selectedLocale
                }
                // The pair's first value is the policy text for the language, possibly null, and
                // its second value says whether the language is supported.
                val resolvedPolicy = PrivacyPolicyLocator.resolvePolicy(
                    language,
                    fragment.gallazaMainViewModel.identificationUserDetailsService
                        ?.partnerInfo
                        ?.personalisation
                        ?.privacyPolicyViews,
                )
                val isLanguageSupported = resolvedPolicy.second
                // With no text for the language, the English view is used instead, and that may
                // also be null.
                val policyText = resolvedPolicy.first
                    ?: fragment.gallazaMainViewModel.identificationUserDetailsService
                        ?.partnerInfo
                        ?.personalisation
                        ?.privacyPolicyViews
                        ?.en
                // Falls back to English when no policy text exists for the chosen language
                val resolvedLanguage =
                    if (policyText == null || !isLanguageSupported)
                        "en"
                    else
                        language
                // Example: an unsupported "de" resolves to "en", while a supported "de" with text
                // stays "de".
                val policyDTO = SubmitPrivacyPolicy(resolvedLanguage, true)

                // Controls are locked before the request so the user cannot go back, answer twice
                // or switch language while it runs; nothing in this method unlocks them again.
                fragment.backButtonV2.apply {
                    isClickable = false
                    isFocusable = false
                }
                fragment.agreeButton.apply {
                    // The agree button is also disabled and dimmed to 0.4 alpha.
                    isEnabled = false
                    alpha = 0.4f
                    isClickable = false
                    isFocusable = false
                }
                fragment.disagreeButton.apply {
                    isClickable = false
                    isFocusable = false
                }
                fragment.languageSelectionButton?.apply {
                    isClickable = false
                    isFocusable = false
                }
                // The spinner is optional; d() is called on it before it is made visible.
                fragment.loadingSpinner?.apply {
                    d()
                    visibility = View.VISIBLE
                }

                val viewModel = fragment.gallazaMainViewModel
                val callback = PrivacyPolicySubmitCallback(fragment)
                // The inactivity timer starts when the submission begins.
                viewModel.inactivityTimer.timer.start()
                val submission = viewModel.submitPrivacyPolicyUseCase.submitPrivacyPolicy2(policyDTO)
                    .subscribeOn(viewModel.diProvider.coroutineProvider.io)
                    .observeOn(viewModel.diProvider.coroutineProvider.main)
                // The success lambda receives the navigation callback built from this fragment.
                val observer = fn.c_2<Any?>(
                    { result -> viewModel.handlePrivacyPolicySubmitted(result, callback) },
                    { error -> viewModel.handlePrivacyPolicySubmitError(error) },
                )
                submission.subscribe(observer)
                // Kept so the subscription is disposed together with the view model
                viewModel.disposables.add(observer)
            }
        }
    }
}
