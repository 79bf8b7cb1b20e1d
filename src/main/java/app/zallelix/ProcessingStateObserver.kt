/*
 * Reacts to identification state: Loading shows the spinner and hides the content layout, Success
 * posts a UiUpdateRunnable carrying that state after 750 ms, and any other value is ignored.
 */
package app.zallelix

import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.UiUpdateRunnable
import app.result.LoadingResult

internal class ProcessingStateObserver(private val fragment: DocumentPhotoResultFragment) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        if (state is LoadingResult.Loading<*>) {
            fragment.run {
                loadingView?.visibility = View.VISIBLE
                contentLayout?.visibility = View.INVISIBLE
            }
        }
        else if (state is LoadingResult.Success<*>) {
            Handler(Looper.getMainLooper()).postDelayed(UiUpdateRunnable(fragment, state, 3), 750)
        }
    }
}
