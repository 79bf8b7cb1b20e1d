/*
 * Removes the fragment's scroll-changed listener from its view tree once the watched view detaches
 * from the window; attaching does nothing.
 */
package app.confirmation

import android.view.View

internal class ScrollListenerRemover(val fragment: ConfirmationViewFragment) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(p0: View) {
    }

    /**
     * If fragment.view is already null, nothing is removed.
     */
    override fun onViewDetachedFromWindow(p0: View) {
        /**
         * Remove the fragment's scroll-changed listener.
         */
        fragment.view?.viewTreeObserver?.removeOnScrollChangedListener(fragment.scrollListener)
    }
}
