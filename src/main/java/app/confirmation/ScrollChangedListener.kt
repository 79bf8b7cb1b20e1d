package app.confirmation

import android.view.View
import android.view.ViewTreeObserver

/**
 * Shows the confirmation screen's bottom mask while the page can still scroll down, and hides it
 * at the bottom.
 */
internal class ScrollChangedListener(private val fragment: ConfirmationViewFragment) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val canScroll = fragment.confirmationScrollView.canScrollVertically(1)
        fragment.maskImage.visibility = if (!canScroll) View.GONE else View.VISIBLE
    }
}
