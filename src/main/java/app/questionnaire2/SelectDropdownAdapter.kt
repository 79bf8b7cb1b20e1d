/*
 * Supplies spinner rows for a select question's choices. Each row view is inflated once and then
 * reused through an ItemHolder kept in the view's tag. A null choices list is treated as empty, so
 * the count is 0.
 */
package app.questionnaire2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice

import io.p100.app.R

class SelectDropdownAdapter(context: FragmentActivity, choices: List<QuestionChoice>?) :
    BaseAdapter() {
    val choices: List<QuestionChoice>? = choices
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return choices?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return choices?.get(position) ?: ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder
        // A recycled view already carries its ItemHolder in the tag, so findViewById runs only
        // once for each row view.
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the row,
            // because the spinner attaches the row itself.
            view = inflater.inflate(
                R.layout.gallaza_item_dropdown_questionnaire_select_type_spinner,
                parent,
                false
            )

            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemHolder
        }

        val questionChoice = choices?.get(position)
        holder.titleView.text = questionChoice?.title
        // Choices without a key are shown dimmed
        if (questionChoice?.key == null) {
            holder.titleView.alpha = 0.4f
        } else {
            // The alpha must be reset here because a recycled row may still carry 0.4 from a
            // keyless choice it showed earlier.
            holder.titleView.alpha = 1f
        }

        return view
    }

    class ItemHolder(view: View) {
        val titleView: TextView = view.findViewById(R.id.gallaza_choice_title)
    }
}
