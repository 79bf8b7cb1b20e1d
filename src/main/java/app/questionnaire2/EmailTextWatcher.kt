/*
 * After each edit of an email field, recomputes the question's validity entry, switches the input
 * between its error and normal backgrounds, and stores or clears the answer. The validity and
 * answers maps belong to the adapter and are shared by every row, so the published flag describes
 * the whole questionnaire, not just this field.
 */
package app.questionnaire2

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View

import androidx.core.content.ContextCompat

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

import gallaza.config.value.ConfigValue

import io.p100.app.R

import java.util.LinkedHashMap

class EmailTextWatcher(
    private val adapter: QuestionnaireAdapter,
    private val holder: QuestionnaireAdapter.EmailViewHolder
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val currentQuestion = adapter.questions?.get(holder.bindingAdapterPosition)

        // A required field is valid only when it is non-empty and matches the email pattern. An
        // optional field is also valid when empty, so "" gives true and "a@" gives false.
        if (currentQuestion?.required == true) {
            adapter.validity[currentQuestion.key] =
                holder.inputView.text.toString().isNotEmpty() and Patterns.EMAIL_ADDRESS.matcher(
                    holder.inputView.text
                ).matches()
        } else {
            adapter.validity[currentQuestion?.key] =
                holder.inputView.text.toString().isNullOrEmpty() or Patterns.EMAIL_ADDRESS.matcher(
                    holder.inputView.text
                ).matches()
        }

        //VALIDATION
        if (holder.inputView.text.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(holder.inputView.text)
                .matches()
        ) {
            // The error look appears only for non-empty text that fails the pattern, so an empty
            // required field is marked invalid without showing an error.
            holder.inputView.background = ContextCompat.getDrawable(
                adapter.activity,
                R.drawable.gallaza_custom_questionnaire_text_question_input_error_item_background
            )

            holder.errorView.visibility = View.VISIBLE
        } else {
            holder.inputView.background = ContextCompat.getDrawable(
                adapter.activity,
                R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
            )
            holder.errorView.visibility = View.INVISIBLE
        }

        val questionKey = adapter.questions?.get(holder.bindingAdapterPosition)?.key
        questionKey?.let {
            // The text is stored even when it fails the pattern, because format is tracked
            // separately in the validity map.
            if (holder.inputView.text.isNotEmpty()) {
                val answer = LinkedHashMap<String, ConfigValue>()
                answer["value"] = ConfigValue.StringValue(holder.inputView.text.toString())
                adapter.answers[it] = answer
            } else {
                adapter.answers.remove(it)
            }
        }

        // Publishes true only when no entry in the map is false, and an empty map also gives true.
        adapter.validityLiveData.value = Event(!adapter.validity.containsValue(false))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
