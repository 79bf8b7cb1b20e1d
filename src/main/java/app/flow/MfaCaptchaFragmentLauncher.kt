/*
 * Shows or hides the captcha method screen with the custom fade animations. Unlike the
 * confirmation launcher, true adds the fragment on top of the container instead of replacing it.
 * False hides the fragment tagged "MFACaptchaMethodFragment" if the router and manager find one.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.flow3.MfaCaptchaFragment
import app.ui.FragmentFinder
import io.p100.app.R

class MfaCaptchaFragmentLauncher(
    private val owner: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            val fragment = MfaCaptchaFragment()
            val transaction = FragmentTransactionFactory.create(fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out
            )
            // With add, the current content stays underneath, and each true call adds another
            // instance under the same tag.
            transaction.add(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "MFACaptchaMethodFragment"
            )
            transaction.commit()
        } else {
            val fragment = FragmentFinder.findFragment(owner.router, fragmentManager, "MFACaptchaMethodFragment")
            if (fragment != null) {
                FragmentTransactionFactory.create(fragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out).hide(fragment).commit()
            }
        }
    }
}
