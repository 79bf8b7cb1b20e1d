package app.confirmation

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the onboarding instruction lists: the list never takes a touch for itself, so
 * the screen's scroll view keeps scrolling the page.
 */
internal class OnBoardingTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent?.requestDisallowInterceptTouchEvent(false)
        return false
    }
}
