/*
 * Base for manual review screens: it holds the main and result view models for subclasses and
 * installs a back callback that is enabled and does nothing.
 */
package app.identification.results

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.listeners.AuthenticationResultViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt

open class ManualReviewBaseFragment : GallazaAppBarFragmentAlt() {

    internal lateinit var mainViewModel: GallazaFlowViewModel
    internal lateinit var resultViewModel: AuthenticationResultViewModel

    private val backCallback = ManualReviewBackCallback()

    /**
     * Because this is final, no subclass can swap the callback, so every manual review screen
     * discards back presses the same way.
     */
    final override fun getBackPressedCallback(): OnBackPressedCallback = backCallback

    internal class ManualReviewBackCallback : OnBackPressedCallback(enabled = true) {

        // discard any back press while in fragment
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
        }
    }

    fun getResultViewModel() = resultViewModel

    fun getMainViewModel() = mainViewModel
}
