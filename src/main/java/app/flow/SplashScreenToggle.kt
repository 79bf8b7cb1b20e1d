/*
 * Shows or clears the splash stage of the flow as a Boolean callback. True adds one SplashFragment
 * unless FragmentFinder already finds one. False gathers the splash, NFC-required, privacy policy,
 * email and SMS verification fragments by tag and picks one of two ways to clear them. Host state
 * is shared throughout: the router drives the lookup, while splashUseCase and handler carry out
 * the closing.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.splashscreen.SplashFragment
import app.ui.FragmentFinder
import io.p100.app.R

internal class SplashScreenToggle(
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) : (Boolean) -> Unit {
        override fun invoke(isOpen: Boolean) {
                if (isOpen) {
                        // This check keeps repeated true calls from adding a second splash.
                        if (FragmentFinder.find(
                                        host.router,
                                        fragmentManager,
                                        "SplashScreenFragment"
                                ) ==
                                null
                        ) {
                                val frag = SplashFragment()
                                // Unlike the other toggles, this uses a plain add transaction with
                                // no custom animations and commits it right away.
                                fragmentManager.beginTransaction().run {
                                        add(
                                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                                frag,
                                                "SplashScreenFragment"
                                        )
                                        commit()
                                }
                        }
                } else {
                        val splash = fragmentManager.findFragmentByTag("SplashScreenFragment")
                        val nfcForSplash = fragmentManager.findFragmentByTag("NFCRequiredFragment")
                        val privacyPolicy = fragmentManager.findFragmentByTag("PrivacyPolicyFragment")
                        val emailVerification = fragmentManager.findFragmentByTag("EmailVerificationFragment")
                        val smsVerification = fragmentManager.findFragmentByTag("SMSVerificationFragment")

                        // Closing acts only when at least one of the five tagged fragments exists;
                        // when none is present, a false call does nothing.
                        if (splash != null
                        || nfcForSplash != null
                        || privacyPolicy != null
                        || emailVerification != null
                        || smsVerification != null
                        ) {
                                // An NFC-required fragment takes precedence:
                                // host.splashUseCase.hide gets the fragment manager, and the other
                                // four fragments are not queued here.
                                if (nfcForSplash != null) {
                                        host.splashUseCase.hide(fragmentManager)
                                } else {
                                        // Otherwise the four references, any of which may be null,
                                        // go into a DelayedFragmentRemoval run on host.handler
                                        // after 400 ms, so they are acted on later and not within
                                        // this call.
                                        host.handler.postDelayed(
                                                DelayedFragmentRemoval(
                                                        splash,
                                                        privacyPolicy,
                                                        emailVerification,
                                                        smsVerification,
                                                        host,
                                                        fragmentManager
                                                ),
                                                400L
                                        )
                                }
                        }
                }
        }
}
