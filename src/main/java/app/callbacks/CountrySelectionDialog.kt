/*
 * Builds and shows an AlertDialog with a searchable list of countries, and reports the picked
 * country through a callback. show(hintText, callback) inflates the layout, wires a
 * CountrySearchListener to this dialog and a CountrySelectionAdapter to the RecyclerView. It then
 * shows the dialog and sizes it to half the activity's height. The search listener later reads
 * countries and countryAdapter from this object to filter the list. The no-argument show() routes
 * picks and cancels to the CallbackListener passed to the secondary constructor.
 */
package app.callbacks

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryItem
import app.country.CountryMapper
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import app.ui.countryselection.CountrySelectionAdapter
import io.p100.app.R

class CountrySelectionDialog(
    val context: FragmentActivity,
    val inflater: LayoutInflater,
    countries: List<CountryItem>?,
    val showFlags: Boolean
) {
    /**
     * Null until the first show. While it is showing, further show calls do nothing, so a second
     * dialog cannot stack on top.
     */
    var dialog: AlertDialog? = null
    /**
     * Created on each show, before the user can type. Touching it before the first show throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var countryAdapter: CountrySelectionAdapter
    /**
     * The full, unfiltered list. The search listener filters from it and never replaces it.
     */
    var countries: List<CountryItem>? = countries

    /**
     * The bank screen's picker: the countries bank verification serves (the view model's
     * bankCountries, from GET bank/countries). A pick goes to [listener]'s returnPhoneCode; closing
     * the dialog without a pick (back or outside touch) to its dismissed.
     */
    constructor(context: Context, activity: FragmentActivity, listener: CallbackListener, hintText: String) : this(
        activity, activity.layoutInflater,
        (activity as? DIProvidingBaseActivity)?.gallazaMainViewModel?.bankCountries
            ?.mapNotNull { code -> CountryEnum.entries.firstOrNull { it.countryCodeA2 == code }?.let { CountryMapper.map(context, it) } },
        true
    ) {
        this.listener = listener
        this.hintText = hintText
    }

    /**
     * Only the secondary constructor sets these. With the primary constructor, show() uses an
     * empty hint and a pick reaches no listener.
     */
    private var listener: CallbackListener? = null
    private var hintText = ""

    fun show() {
        show(hintText) { listener?.returnPhoneCode(it.dialCode, it.countryCode, it.name) }
        // The cancel listener is set only after show returns, because show creates the dialog. If
        // a dialog was already showing, the listener is set again on that same dialog.
        dialog?.setOnCancelListener { listener?.dismissed() }
    }

    interface CallbackListener {
        fun returnPhoneCode(code: String, countryCode: String, countryName: String)
        fun dismissed()
    }

    fun show(hintText: String, callback: ((CountryItem) -> Unit)) {
        if(dialog == null || !dialog!!.isShowing) {
            val builder = AlertDialog.Builder(context, R.style.GallazaStyleAlertDialog)
            val dialogView = inflater.inflate(R.layout.gallaza_dialog_questionnaire_country_selection_v2, null)
            val countriesRecyclerView = dialogView.findViewById<RecyclerView>(R.id.gallaza_recyclerview_issuing_country_selection_select)
            val countrySearchView = dialogView.findViewById<SearchView>(R.id.gallaza_searchview_issuing_country_selection_select_country)
            val countrySearchHint = dialogView.findViewById<TextView>(R.id.gallaza_textview_issuing_country_selection_select_country_hint)

            countrySearchHint.text = hintText

            val searchText = countrySearchView.findViewById<TextView>(R.id.search_src_text)
            val assets = context.assets
            val custom: Typeface = Typeface.createFromAsset(assets, "fonts/hkgrotesk_regular.ttf")
            searchText?.typeface = custom
            searchText?.setTextColor(f2.a_2.c(context, R.color.gallazaCountrySelectionViewCountrySearchBarHighlightedTextColor))

            countrySearchView.setOnQueryTextListener(CountrySearchListener(countrySearchHint, this))

            val linearLayoutManager = LinearLayoutManager(context)
            countryAdapter = CountrySelectionAdapter(context, CountrySelectionListener(callback), showFlags)
            countriesRecyclerView.adapter = countryAdapter
            countriesRecyclerView.layoutManager = linearLayoutManager

            countryAdapter.countries = this.countries
            countryAdapter.notifyDataSetChanged()

            builder.setView(dialogView)
            dialog = builder.create()
            dialog?.show()

            // Resizing comes after dialog.show() because a view inflated with a null parent has no
            // layout params until the dialog attaches it. The height is half the activity's decor
            // view, so a decor view of 1920 px gives a list dialog of 960 px.
            if (context.window != null && context.window!!.decorView != null) {

                val height: Int = context.window!!.decorView!!.height / 2
                val layoutParams = dialogView.layoutParams
                layoutParams.height = height
                dialogView.layoutParams = layoutParams
            }

        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
