/*
 * Adds or removes the document-photo result fragment under the tag
 * "DOCUMENT_PHOTO_RESULT_FRAGMENT", depending on the Boolean it is invoked with. Showing also
 * pushes AllButtonsDisabled into the camera state store, and hiding leaves that state alone.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.zallelix.DocumentPhotoResultFragment
import cropping.ButtonsState
import app.ui.FragmentFinder
import io.p100.app.R

class DocumentPhotoResultToggle(
    private val owner: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
): Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fun showResultFragment() {
            val existingFragment = FragmentFinder.findFragment(owner.router, fragmentManager, "DOCUMENT_PHOTO_RESULT_FRAGMENT")
            // A new fragment is added when none is found or the found one is not attached, so a
            // true call after a removal shows it again.
            if (existingFragment == null || !existingFragment.isAdded) {
                val fragment = DocumentPhotoResultFragment()
                FragmentTransactionFactory.create(fragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out)
                    .add(R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "DOCUMENT_PHOTO_RESULT_FRAGMENT")
                    .commit()
            }
            // This runs even when the fragment was already present, so every true call disables
            // the buttons.
            owner.cameraDataStateStore.states.onNext(ButtonsState.AllButtonsDisabled())
        }

        fun hideResultFragment() {
            val fragment = fragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
            if (fragment != null) {
                // commit() only schedules the removal, so the tag lookup can still find the
                // fragment until the transaction runs.
                fragmentManager.beginTransaction().remove(fragment).commit()
                fragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
            }
        }

        if (value) showResultFragment() else hideResultFragment()

    }

}
