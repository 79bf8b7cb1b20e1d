/*
 * Hides the results mask once the list can no longer scroll down, and shows it again whenever more
 * content lies below.
 */
package app.identification.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ResultsScrollListener(private val fragment: GarveLioFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val canScroll = recyclerView.canScrollVertically(1)
        fragment.resultsMask.visibility = if (!canScroll) View.GONE else View.VISIBLE
    }
}
