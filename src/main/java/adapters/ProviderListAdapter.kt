/*
 * Lists providers one row each, showing the provider's name, and turns a tap into a choice of that
 * provider. Rows come from the activity's inflater, and getItemCount and binding both read items
 * as it stands. A tap reaches the main view model through the state holder: it saves the provider
 * in the user details store, then posts a one-shot event that opens the provider login.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.flow3.StateHolder
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import io.p100.app.R

/**
 * One row per provider, by name. A tap stores the provider in the session and opens the provider
 * login.
 */
class ProviderListAdapter(
    private val activity: FragmentActivity,
    private val holder: StateHolder
) : RecyclerView.Adapter<ProviderListAdapter.ProviderViewHolder>() {

    @JvmField
    var items: List<Provider> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder =
        ProviderViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.gallaza_item_bank_verification_bank_selection_v2, parent, false)
        )

    override fun onBindViewHolder(viewHolder: ProviderViewHolder, position: Int) {
        val provider = items[position]
        viewHolder.titleView.text = provider.providerName
        // The listener captures this bind's provider, so a recycled row answers with whichever
        // provider it was last bound to.
        viewHolder.itemView.setOnClickListener {
            // The view model is looked up when the tap happens, not when the row is bound.
            val viewModel = holder.state.mainViewModel
            viewModel.userDetailsStore.setProvider(provider)
            viewModel.navigation.showProviderLogin.value = Event(true)
        }
    }

    class ProviderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_bank_item_title)
    }
}
