/*
 * Toggles the language selection screen as a (Boolean) -> Unit callback. True builds a new
 * LanguageSelectionFragment and passes it, with the main fragments container id and its tag, to a
 * transaction created with slide animations. False looks that tag up through FragmentFinder and
 * the host's router, then hands any match to a fresh transaction with camera-session fade
 * animations.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.ui.FragmentFinder
import com.gallaza.gallazaSdk.languageselection.ui.LanguageSelectionFragment
import kotlin.jvm.internal.Lambda

class LanguageSelectionToggle(
    val host: FragmentHost,
    val fragmentManager: FragmentManager
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragmentManager.run {
            // No lookup happens before creating the fragment, unlike the camera permission toggle,
            // so each true call builds another fragment.
            if (p1) {
                val fragment = LanguageSelectionFragment()
                val transaction = FragmentTransactionFactory.create(
                    this, io.p100.app.R.anim.custom_slide_in_right, io.p100.app.R.anim.custom_slide_out_left
                )
                transaction.c(
                    io.p100.app.R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "LanguageSelectionFragment", 1
                )
                transaction.j()
            } else FragmentFinder.findFragment(this@LanguageSelectionToggle.host.router, this, "LanguageSelectionFragment")?.let {
                val transaction = androidx.fragment.app.a_2(this)
                transaction.e(
                    io.p100.app.R.anim.custom_camera_session_fade_in,
                    io.p100.app.R.anim.custom_camera_session_fade_out
                )
                transaction.l(it)
                transaction.g()
            }

        }
    }
}
