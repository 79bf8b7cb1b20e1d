/*
 * Adapts the method list to a spinner: count, item and id come straight from the list index, and
 * each row binds one text view.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodClass
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodGeneral
import io.p100.app.R

/**
 * Lists the MFA methods in the method spinner: a general option shows the provider's own text,
 * the others their string resource.
 */
class MfaMethodSpinnerAdapter(private val context: Context, private val methods: List<MFAMethodClass>) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = methods.size

    override fun getItem(position: Int): Any = methods[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is given and inflates a new one only otherwise.
        val view = convertView
            ?: inflater.inflate(R.layout.gallaza_item_dropdown_questionnaire_select_type_spinner, parent, false)
        val method = methods[position]
        // Checked in order: a general method shows titleString, a method with a title resource
        // shows that string, and any other method falls back to its hint.
        view.findViewById<TextView>(R.id.gallaza_choice_title).text = when {
            method is MFAMethodGeneral -> method.titleString
            method.title != null -> context.getString(method.title)
            else -> method.hint
        }
        return view
    }
}
