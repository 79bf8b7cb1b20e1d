/*
 * Toggles the camera permission screen as a (Boolean) -> Unit callback. True builds a
 * CameraPermissionFragment and passes it, with the main fragments container id and a fixed tag, to
 * a fade-animated transaction. False hands the fragment found under that tag to a fresh
 * transaction that uses the custom fade animations. Both paths look the tag up through
 * FragmentFinder with the host's router.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.ui.FragmentFinder
import com.gallaza.gallazaSdk.camerapermission.presentation.views.CameraPermissionFragment
import kotlin.jvm.internal.Lambda

class CameraPermissionToggle(
    val host: FragmentHost,
    val fragmentManager: FragmentManager
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragmentManager.run {

            if (p1) {
                // Creation is skipped when a fragment with this tag is already found, so repeated
                // true calls build no second fragment.
                if (FragmentFinder.findFragment(
                        this@CameraPermissionToggle.host.router,
                        fragmentManager,
                        "CameraPermissionFragment"
                    ) == null
                ) {
                    val fragment = CameraPermissionFragment()
                    val transaction = FragmentTransactionFactory.create(
                        this,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    transaction.c(
                        io.p100.app.R.id.gallaza_coordinatorlayout_main_fragments_container,
                        fragment,
                        "CameraPermissionFragment",
                        1
                    )
                    transaction.g()
                }
            } else {
                // A null lookup result makes the false case a no-op.
                FragmentFinder.findFragment(
                    this@CameraPermissionToggle.host.router,
                    fragmentManager,
                    "CameraPermissionFragment"
                )?.let {
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.e(
                        io.p100.app.R.anim.custom_fade_in,
                        io.p100.app.R.anim.custom_fade_out
                    )
                    transaction.l(it)
                    transaction.g()
                }
            }

        }
    }

}
