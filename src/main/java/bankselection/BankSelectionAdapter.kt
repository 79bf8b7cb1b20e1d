/*
 * Lists banks in a RecyclerView: each row shows the bank name and gets a BankClickListener built
 * from this adapter and that bank. The list starts empty, and a null list counts as zero rows.
 */
package bankselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bankverification.ValueHolder
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R

internal class BankSelectionAdapter(
    context: FragmentActivity,
    val listener: ValueHolder
) : RecyclerView.Adapter<BankSelectionAdapter.BankViewHolder>() {

    /**
     * Assigning a new list here does not notify the RecyclerView, so whoever sets it must trigger
     * the refresh.
     */
    var banks: List<Aspsp>? = ArrayList()

    override fun getItemCount(): Int {
        return banks?.size ?: 0
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank: Aspsp? = banks?.get(position)
        // A null entry leaves the recycled row with its previous text and click listener.
        if (bank != null) {
            holder.titleView.text = bank.name
            holder.itemView.setOnClickListener(BankClickListener(this, bank))
        }
    }

    inner class BankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: GallaZaTextView = view.findViewById(R.id.gallaza_textview_bank_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.gallaza_item_bank_verification_bank_selection_v2,
                parent,
                false
            )
        )
    }

}
