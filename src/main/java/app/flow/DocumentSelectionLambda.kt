/*
 * Callback whose behavior is chosen by mode. With mode 0 the argument is a Boolean: true adds a
 * DocumentSelectionFragment with fade animations, and false looks that fragment up by the same tag
 * through the host's router and removes it if found. In mode 0, payload must be a FragmentManager,
 * and for removal host must be a FragmentHost. Any other mode dismisses the exit dialog of the
 * host MismatchTagsAlertManager, if there is one, and then runs payload as a no-argument function.
 */
package app.flow

import app.gallaza.ui.MismatchTagsAlertManager
import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.FragmentManager
import app.gallaza.ui2.DocumentSelectionFragment
import app.ui.FragmentFinder
import io.p100.app.R

class DocumentSelectionLambda(
    val host: Any?,
    val payload: Any?,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val visible = value as Boolean
                // The show path adds a new fragment on each call without checking for one already
                // under the tag.
                if (visible) {
                    val fragmentManager = payload as FragmentManager
                    val fragment = DocumentSelectionFragment()
                    val transaction = FragmentTransactionFactory.create(
                        fragmentManager,
                        R.anim.custom_fade_in,
                        R.anim.custom_fade_out
                    )
                    transaction.d(
                        R.id.gallaza_coordinatorlayout_main_fragments_container,
                        fragment,
                        "DocumentSelectionFragment"
                    )
                    transaction.h()
                } else {
                    val fragmentManager = payload as FragmentManager
                    val fragmentToRemove = FragmentFinder.findEnabledFragment(
                        (host as FragmentHost).router,
                        fragmentManager,
                        "DocumentSelectionFragment"
                    )
                    if (fragmentToRemove != null) {
                        val transaction = BackStackRecord(fragmentManager)
                        transaction.l(fragmentToRemove)
                        transaction.j()
                    }
                }
            }
            else -> {
                (host as MismatchTagsAlertManager).exitDialog?.dismiss()
                (payload as () -> Unit).invoke()
            }
        }
    }
}
