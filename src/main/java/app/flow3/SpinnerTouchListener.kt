/*
 * Highlights the MFA method spinner when touched, and MfaMethodSelectedListener restores the
 * normal background after a choice.
 */
package app.flow3

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import io.p100.app.R

class SpinnerTouchListener(
    val fragment: MfaMethodSelectionFragment,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        fragment.mfaMethodSelectionMethodSpinner.background =  ContextCompat.getDrawable(fragment.requireContext(),R.drawable.gallaza_custom_provider_login_highlighted_item_background)
        // Returning false leaves the event unconsumed, so the spinner still handles the touch and
        // opens its dropdown.
        return false
    }

}
