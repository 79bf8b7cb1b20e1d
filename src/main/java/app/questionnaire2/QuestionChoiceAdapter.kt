/*
 * Shows a multi-select question's choices as rows inflated from the checkbox question layout. Each
 * bind sets a row's title and checked state and attaches a ChoiceCheckListener, which gets this
 * adapter, the bound choice and the row; callbacks carries the question row and the questionnaire
 * adapter. The adapter only reads selectedValues and never changes it.
 */
package app.questionnaire2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice
import io.p100.app.R

/**
 * The checkbox list of a multi-select question: one row per choice, checked while its key is in
 * [selectedValues]; a click goes to ChoiceCheckListener.
 */
class QuestionChoiceAdapter(
    private val choices: List<QuestionChoice>,
    private val selectedValues: List<String>,
    @JvmField val callbacks: UploadCallbacks
) : RecyclerView.Adapter<QuestionChoiceAdapter.ChoiceViewHolder>() {

    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val checkBox: CheckBox = view.findViewById(R.id.gallaza_checkbox_question_choice)
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_choice_title)

        /**
         * The inflated layout also holds a question's own title and description, which a single
         * choice row does not show.
         */
        init {
            view.findViewById<View>(R.id.gallaza_textview_question_title).visibility = View.GONE
            view.findViewById<View>(R.id.gallaza_textview_question_description).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder =
        ChoiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gallaza_item_questionnaire_type_checkbox_input_v2, parent, false)
        )

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val choice = choices[position]
        holder.titleView.text = choice.title
        // This is set on every bind because rows are recycled, so a reused row must not keep the
        // previous choice's check.
        holder.checkBox.isChecked = choice.key in selectedValues
        // A new listener is made per bind so that a recycled row reports the choice it now shows.
        holder.checkBox.setOnClickListener(ChoiceCheckListener(this, choice, holder))
    }
}
