/*
 * On true, replaces the main fragments container with a new DocumentSelectionFragment tagged
 * DocumentSelectionFragment, built through FragmentTransactionFactory with the custom fade
 * animations. False does nothing.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.gallaza.ui2.DocumentSelectionFragment
import io.p100.app.R

class DocumentSelectionNavigator(dest: GallazaFlowNavigator, fm: FragmentManager) : Function1<Boolean, Unit> {
    val router = dest
    val fragmentManager = fm

    override fun invoke(select: Boolean) {
        if (select) {
            val fragment = DocumentSelectionFragment()
            val transaction = FragmentTransactionFactory.create(fragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out)
            // Replacing rather than adding means the previous fragment in the container is
            // removed.
            transaction.replace(R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "DocumentSelectionFragment")
            transaction.g()
        }
    }
}
