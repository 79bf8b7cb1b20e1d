/*
 * Filters the bank popup's list on every change of search text and puts the matches into the
 * popup's adapter; the hint view is shown only while the query is empty.
 */
package bankverification

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView

class BankSearchListener(
    private val emptyView: TextView,
    private val state: BankSelectionPopup
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val isEmptyInput = newText.isNullOrEmpty()

        emptyView.visibility = if (isEmptyInput) View.VISIBLE else View.GONE

        val filteredList = state.aspsps
            ?.filter { aspsp ->
                val name = aspsp.name.orEmpty()
                // Names shorter than the query are dropped before substring could throw; an empty
                // query keeps every bank.
                if (name.length < newText.length) return@filter false
                val namePrefix = name.substring(0, newText.length)
                // Query "ba" keeps "Old Town Bank" through the case-insensitive contains test.
                namePrefix.equals(newText, ignoreCase = true) || name.contains(newText, ignoreCase = true)
            }
            ?: return false

        state.bankAdapter.banks = filteredList
        state.bankAdapter.notifyDataSetChanged()
        return false
    }
}
