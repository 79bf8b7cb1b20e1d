/*
 * Filters the fragment's providers as the query text changes and replaces the adapter's items with
 * the matches. The select hint shows only while the query is empty.
 */
package app.flow3

import android.view.View
import androidx.appcompat.widget.SearchView
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import textutils.containsIgnoreCase
import textutils.matches as matchesPrefix

class ProviderSearchListener(
    val fragment: ProviderSelectionFragment,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(str: String?): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            fragment.selectProviderHint.visibility = View.VISIBLE
        } else {
            fragment.selectProviderHint.visibility = View.GONE
        }
        val result = mutableListOf<Provider>()
        // While providers is still null, the list and adapter are left unchanged.
        val providers = fragment.providers ?: return false
        for (provider in providers) {
            // Names shorter than the query are skipped. Longer names match on their leading
            // characters or, failing that, through containsIgnoreCase. Example: the query "ab"
            // never matches the name "a".
            if (provider.providerName!!.length >= newText.length) {
                val prefix = provider.providerName!!.substring(0, newText.length)
                if (prefix.matchesPrefix(newText)) {
                    result.add(provider)
                } else if (provider.providerName!!.containsIgnoreCase(newText, true)) {
                    result.add(provider)
                }
            }
        }
        fragment.providerListAdapter.items = result
        fragment.providerListAdapter.notifyDataSetChanged()
        return false
    }
}
