package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Removes the splash screen and the pre-session screens over it (SplashScreenToggle posts this
 * 400 ms after the flow hides the splash), then hands on to the views after the splash (the host's
 * splash use case), as the NFC-required branch does at once. Null screens are skipped; nothing is
 * done once the activity's fragment manager is destroyed.
 */
internal class DelayedFragmentRemoval(
        private val splash: Fragment?,
        private val privacyPolicy: Fragment?,
        private val emailVerification: Fragment?,
        private val smsVerification: Fragment?,
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) : Runnable {
        override fun run() {
                if (fragmentManager.isDestroyed) return
                val transaction = fragmentManager.beginTransaction()
                listOfNotNull(splash, privacyPolicy, emailVerification, smsVerification)
                        .filter { it.isAdded }
                        .forEach { transaction.remove(it) }
                // The post may run after onSaveInstanceState; the removal is then not kept in the saved state.
                transaction.commitAllowingStateLoss()
                host.splashUseCase.show(fragmentManager)
        }
}
