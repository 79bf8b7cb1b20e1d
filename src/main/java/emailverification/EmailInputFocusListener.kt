package emailverification

import android.view.View
import androidx.core.content.ContextCompat
import io.p100.app.R

/**
 * The email field shows the highlighted background while it has focus and the plain one when it
 * loses it. While the error message is shown, the error background is left as it is.
 */
internal class EmailInputFocusListener(private val fragment: EmailVerificationFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (fragment.errorMessage?.visibility == View.VISIBLE) return
        val background = if (hasFocus) {
            R.drawable.gallaza_custom_questionnaire_text_question_input_highlighted_item_background
        } else {
            R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
        }
        view.background = ContextCompat.getDrawable(view.context, background)
    }
}
