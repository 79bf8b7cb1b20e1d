package app.questionnaire2

import android.view.View
import androidx.core.content.ContextCompat
import io.p100.app.R

/**
 * Switches a questionnaire text input's background with its focus state: highlighted while it has
 * focus, the normal background otherwise.
 */
class InputFocusListener(
    private val inputView: View,
    private val questionnaireAdapter: QuestionnaireAdapter
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        inputView.background = ContextCompat.getDrawable(
            questionnaireAdapter.activity,
            if (hasFocus) {
                R.drawable.gallaza_custom_questionnaire_text_question_input_highlighted_item_background
            } else {
                R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
            }
        )
    }
}
