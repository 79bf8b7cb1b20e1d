/*
 * Shows or hides the MFA screen in the main fragments container. On true, it adds a new
 * MfaGeneralFragment tagged MFAGeneralFragment using fade animations. On false, it looks that tag
 * up and removes the fragment with the same animations.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import io.p100.app.R
import app.flow3.MfaGeneralFragment
import app.ui.FragmentFinder as FragmentLookup

class MfaGeneralNavigator(val nav: GallazaFlowNavigator, fm: FragmentManager) : Function1<Boolean, Unit> {
    val root: FragmentManager = fm

    override fun invoke(show: Boolean) {
        if (show) {
            val fragment = MfaGeneralFragment()
            val transaction = FragmentTransactionFactory.create(root, R.anim.custom_fade_in, R.anim.custom_fade_out)
            // Unlike the true path of UploadPhotoFragment, no lookup runs first, so each true call
            // creates another instance.
            transaction.c(R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "MFAGeneralFragment", 1)
            transaction.g()
        } else {
            // The fragment is found through the router and manager by the same tag used when
            // adding. If it is missing, nothing happens.
            val target = FragmentLookup.find(nav.router, root, "MFAGeneralFragment")
            if (target != null) {
                ErrorConsumer.removeWithAnimation(root, R.anim.custom_fade_in, R.anim.custom_fade_out, target)
            }
        }
    }
}
