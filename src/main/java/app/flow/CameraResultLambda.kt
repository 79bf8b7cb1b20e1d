/*
 * Shows or removes the face photo result fragment, depending on a Boolean argument. On true it
 * adds a FacePhotoResultFragment with fade animations unless an added one is already found under
 * the same tag, then pushes AllButtonsDisabled to the camera state store. On false it removes the
 * fragment if one is found. Both paths look the fragment up through FragmentFinder with the host's
 * router.
 */
package app.flow

import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.FragmentManager
import cropping.ButtonsState
import app.camera.result.FacePhotoResultFragment
import app.ui.FragmentFinder
import io.p100.app.R

class CameraResultLambda(
    val host: FragmentHost,
    val fragmentManager: FragmentManager
) : (Any?) -> Unit {
    override fun invoke(showResult: Any?) {
        val visible = showResult as Boolean
        if (visible) {
            val fm = fragmentManager
            val tag = "FACE_CAMERA_RESULT_FRAGMENT"

            val currentFragment = FragmentFinder.findEnabledFragment(host.router, fm, tag)
            // A fragment that is found but not yet added counts as absent, so a new one is
            // created.
            if (currentFragment == null || !currentFragment.isAdded) {
                val fragment = FacePhotoResultFragment()
                val transaction = FragmentTransactionFactory.create(
                    fm,
                    R.anim.custom_fade_in,
                    R.anim.custom_fade_out
                )
                transaction.c(
                    R.id.gallaza_coordinatorlayout_main_fragments_container,
                    fragment,
                    tag,
                    1
                )
                transaction.j()
            }

            // This runs on every true call, even when no new fragment was added.
            host.cameraDataStateStore.states.onNext(ButtonsState.AllButtonsDisabled())
        } else {
            val fm = fragmentManager
            val tag = "FACE_CAMERA_RESULT_FRAGMENT"
            val fragmentToRemove = FragmentFinder.findEnabledFragment(host.router, fm, tag)
            if (fragmentToRemove != null) {
                val transaction = BackStackRecord(fm)
                transaction.l(fragmentToRemove)
                transaction.j()
            }
        }
    }
}
