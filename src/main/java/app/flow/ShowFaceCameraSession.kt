/*
 * Shows the face camera preview once the completed flag is true, unless FragmentFinder already
 * finds a fragment tagged "FACE_CAMERA_SESSION_FRAGMENT", a tag also checked by
 * InternetConnectionMonitor.hasFragment.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.camera.FaceCameraPreviewFragment
import app.navigation.FragmentNavigator
import app.ui.FragmentFinder
import io.p100.app.R

class ShowFaceCameraSession(
    private val fragment: FragmentHost,
    private val fragmentManager: FragmentManager,
) : Function1<Boolean, Unit> {

    override fun invoke(completed: Boolean) {
        if (completed) {
            val supportFragmentManager: FragmentManager = fragmentManager
            val baseActivity: FragmentNavigator = fragment.router
            // The lookup goes through the host's router and the given fragment manager; only a
            // null result leads to a new fragment.
            if (FragmentFinder.find(
                    baseActivity,
                    supportFragmentManager,
                    "FACE_CAMERA_SESSION_FRAGMENT"
                ) == null
            ) {
                val fragment = FaceCameraPreviewFragment()
                val transaction = FragmentTransactionFactory.create(
                    fragmentManager,
                    R.anim.custom_camera_session_fade_in,
                    R.anim.custom_camera_session_fade_out
                )
                transaction.add(
                    R.id.gallaza_coordinatorlayout_main_fragments_container,
                    fragment,
                    "FACE_CAMERA_SESSION_FRAGMENT"
                )
                // commitNow applies the add at once, so a later call's lookup already sees the new
                // fragment instead of adding a second one.
                transaction.commitNow()
            }
        }
    }
}
