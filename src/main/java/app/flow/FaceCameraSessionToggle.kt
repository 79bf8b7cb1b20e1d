/*
 * Toggles the face camera preview as a Boolean callback, and both paths use the camera-session
 * fade animations instead of the generic fade pair. Opening stops early while a fragment tagged
 * "FACE_CAMERA_SESSION_FRAGMENT" is already in the fragment manager, so repeated true calls never
 * stack previews. Closing finds that tag through FragmentFinder and passes any match to
 * ErrorConsumer.removeWithAnimation.
 */
package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.camera.FaceCameraPreviewFragment
import app.ui.FragmentFinder
import io.p100.app.R

internal class FaceCameraSessionToggle(
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) :
    (Boolean) -> Unit {
        override fun invoke(open: Boolean) {
                if (open) {
                        // The duplicate check asks the fragment manager directly, while the close
                        // path resolves the tag through FragmentFinder with the host's router.
                        if (fragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT") != null) return
                        // A new preview instance is built when none is shown yet.
                        val next: Fragment =
                                FaceCameraPreviewFragment()
                        val tx =
                                FragmentTransactionFactory.create(
                                        fragmentManager,
                                        R.anim.custom_camera_session_fade_in,
                                        R.anim.custom_camera_session_fade_out
                                )
                        tx.d(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                next,
                                "FACE_CAMERA_SESSION_FRAGMENT"
                        )
                        // Unlike the other toggles in this package, this one ends with j() instead
                        // of g().
                        tx.j()
                } else {
                        // If nothing is found under the tag, a false call leaves the fragments
                        // unchanged.
                        val last = FragmentFinder.find(host.router, fragmentManager, "FACE_CAMERA_SESSION_FRAGMENT")
                        if (last != null) {
                                ErrorConsumer.removeWithAnimation(
                                        fragmentManager,
                                        R.anim.custom_camera_session_fade_in,
                                        R.anim.custom_camera_session_fade_out,
                                        last
                                )
                        }
                }
        }
}
