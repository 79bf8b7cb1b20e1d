/*
 * Builds the searchable bank picker: a reused country-selection layout supplies a search field, a
 * hint and a list, and typing filters the list's adapter through BankSearchListener. Only the
 * secondary constructor wires these together and creates dialog; the primary one just stores the
 * activity, inflater and banks, so dialog stays null.
 */
package bankverification

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bankselection.BankSelectionAdapter
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp
import io.p100.app.R

class BankSelectionPopup(
    val fragment: FragmentActivity,
    val inflater: LayoutInflater,
    val aspsps: List<Aspsp>?
) {
    var dialog: AlertDialog? = null
    /**
     * Assigned only in the secondary constructor; BankSearchListener reads it, so reading it on a
     * popup built by the primary constructor throws UninitializedPropertyAccessException.
     */
    internal lateinit var bankAdapter: BankSelectionAdapter

    /**
     * The bank screen's popup over the banks last loaded for [countryCode] (the view model's
     * bankListLoadedLiveData; the picker opens only once they are). The dialog is built here and
     * shown by the caller: a tapped bank goes to [itemListener], any dismissal to [dismissListener].
     */
    constructor(
        activity: FragmentActivity,
        itemListener: BankItemClickListener,
        dismissListener: DismissClickListener,
        countryCode: String
    ) : this(
        activity, activity.layoutInflater,
        (activity as? DIProvidingBaseActivity)?.gallazaMainViewModel?.bankListLoadedLiveData?.value?.peekContent()
    ) {
        // If the activity is not a DIProvidingBaseActivity, or any step up to the event is null,
        // aspsps is null and later search input changes nothing.
        val layout = inflater.inflate(R.layout.gallaza_dialog_questionnaire_country_selection_v2, null)
        val hint = layout.findViewById<TextView>(R.id.gallaza_textview_issuing_country_selection_select_country_hint)
        // The layout's country hint is replaced by the bank hint; the same view is the listener's
        // emptyView, so it hides once text is typed.
        hint.text = activity.getString(R.string.gallaza_bank_verification_bank_selection_hint)
        layout.findViewById<SearchView>(R.id.gallaza_searchview_issuing_country_selection_select_country)
            .setOnQueryTextListener(BankSearchListener(hint, this))
        // Each adapter click is cast to Aspsp before it reaches itemListener; any other value
        // throws ClassCastException.
        bankAdapter = BankSelectionAdapter(activity, ValueHolder { itemListener.bankItemClick(it as Aspsp) })
        bankAdapter.banks = aspsps
        val recycler = layout.findViewById<RecyclerView>(R.id.gallaza_recyclerview_issuing_country_selection_select)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = bankAdapter
        dialog = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
            .setView(layout)
            .setOnDismissListener { dismissListener.dismissed() }
            .create()
    }

    interface BankItemClickListener {
        fun bankItemClick(bank: Aspsp)
    }

    interface DismissClickListener {
        fun dismissed()
    }
}
