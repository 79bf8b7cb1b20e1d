package app.questionnaire2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryItem

/**
 * The countries picked for a multi-country question, one row each (the country's name); tapping a
 * row hands that country to [onRemove].
 */
class PickedCountriesAdapter(
    @JvmField val pickerView: View,
    private val countries: List<CountryItem>?,
    private val onRemove: (CountryItem) -> Unit
) : RecyclerView.Adapter<PickedCountriesAdapter.CountryViewHolder>() {

    class CountryViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(TextView(parent.context))

    override fun getItemCount(): Int = countries?.size ?: 0

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries!![position]
        holder.titleView.text = country.name
        holder.titleView.setOnClickListener {
            onRemove(country)
        }
    }
}
