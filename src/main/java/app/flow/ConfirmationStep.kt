/*
 * Implements (Any?) -> Unit so it can be called like a function: true adds OnboardingFragment to
 * the main fragments container under the tag ConfirmationFragment, and false removes it.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.confirmation.OnboardingFragment
import app.ui.FragmentFinder
import io.p100.app.R

internal class ConfirmationStep(
    private val parent: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Throws if value is null or not a Boolean.
        val navigate = value as Boolean
        if (navigate) {
            val onboardingFragment = OnboardingFragment()
            fragmentManager.beginTransaction().add(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                onboardingFragment,
                "ConfirmationFragment"
            ).apply {
                commit()
            }
        } else {
            // The lookup goes through the parent's router; an absent fragment means nothing is
            // removed, and a found one fades out.
            val fragment = FragmentFinder.find(
                navigator = parent.router,
                fragmentManager = fragmentManager,
                tag = "ConfirmationFragment"
            )
            if (fragment != null) {
                ErrorConsumer.removeWithAnimation(
                    fragmentManager,
                    R.anim.custom_fade_in,
                    R.anim.custom_fade_out,
                    fragment
                )
            }
        }
    }
}
