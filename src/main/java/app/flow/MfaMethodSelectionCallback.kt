/*
 * Adds the MFA method selection screen with fade animations when the callback receives true. On
 * false it removes that screen with the same fades, but only if FragmentFinder finds it by tag.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.flow3.MfaMethodSelectionFragment
import app.ui.FragmentFinder
import io.p100.app.R

class MfaMethodSelectionCallback(val owner: FragmentHost, val fragmentManager: FragmentManager) :
  (Boolean) -> Unit {
  override fun invoke(isStarting: Boolean) {
    if (isStarting) {
      val fragment = MfaMethodSelectionFragment()
      val transaction = FragmentTransactionFactory.create(
        fragmentManager,
        R.anim.custom_fade_in,
        R.anim.custom_fade_out
      )
      // The tag must match the lookup in the false branch. add leaves any fragment already in the
      // container in place beneath the new screen.
      transaction.add(
        R.id.gallaza_coordinatorlayout_main_fragments_container,
        fragment,
        "MFAMethodSelectionFragment"
      )
      transaction.g()
      return
    }

    // If nothing is found under the tag, false has no effect.
    val fragment = FragmentFinder.findFragment(owner.router, fragmentManager, "MFAMethodSelectionFragment") ?: return
    ErrorConsumer.removeWithAnimation(fragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out, fragment)
  }
}
