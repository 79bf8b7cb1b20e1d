/*
 * Binds a list of countries to RecyclerView rows that show a flag and a title, and reports the
 * tapped country to a listener. boldFirstPart is fixed for the adapter and decides whether each
 * title starts with a bold prefix. Every row uses the same layout and view holder. Tapping a row
 * starts its loading animation, when the layout has one, before the listener is called.
 */
package app.ui.countryselection

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import app.country.CountryItem
import io.p100.app.R

internal class CountrySelectionAdapter(
    private val context: FragmentActivity,
    private val listener: CountrySelectionListener,
    private val boldFirstPart: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView, so callers must call a notify method
     * afterwards; null is allowed and shows no rows.
     */
    var countries: List<CountryItem>? = ArrayList()

    override fun getItemCount(): Int = countries?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CountryViewHolder.
        val viewHolder = holder as CountryViewHolder

        countries?.get(position)?.let { country ->
            viewHolder.titleView.apply {
                val title = country.name
                if (boldFirstPart) {
                    // Bold prefix, followed by a space and the plain title
                    val builder = SpannableStringBuilder()
                    val start = builder.length
                    builder.append(country.boldPrefix)
                    // start is 0 on the fresh builder, so the span covers just the prefix, and
                    // INCLUSIVE_EXCLUSIVE keeps text appended after it plain; for example, prefix
                    // "AB" and title "Name" give "AB Name" with only "AB" bold.
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    text = builder.append(" ").append(title)
                } else {
                    text = title
                }
            }

            viewHolder.flagImage.setImageResource(country.flagResource)

            // The listener is set again on every bind, so a recycled row reports its current
            // country; each tap calls the listener again.
            viewHolder.itemView.setOnClickListener {
                viewHolder.loadingAnimation?.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                listener.onCountrySelected(country)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CountryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_document_issuing_country_selection_v2, parent, false)
        )

    private inner class CountryViewHolder( view : View ) : RecyclerView.ViewHolder( view )
    {
        val  flagImage : ImageView = view.findViewById( R.id.gallaza_imageview_documents_issuing_country_selection_item_image )
        val  titleView : GallaZaTextView = view.findViewById( R.id.gallaza_textview_documents_issuing_country_selection_item_title )
        // Declared nullable, so a layout without this id gives null and the click handler then
        // skips the animation.
        val  loadingAnimation : LottieAnimationView? = view.findViewById(R.id.gallaza_lottie_animation_loading)
    }

    interface CountrySelectionListener {
        fun onCountrySelected(country: CountryItem)
    }
}
