/*
 * Filters the country selection dialog's list as the user types in its search view, and shows the
 * hint text only while the query is empty. Each change rebuilds the filtered list from the
 * dialog's full countries list, hands it to the dialog's adapter and refreshes the adapter.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.country.CountryItem

class CountrySearchListener(val hintView: TextView, val dialog: CountrySelectionDialog)
    : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        // Ignore
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if(newText.isEmpty()) {
            hintView.visibility = View.VISIBLE
        } else {
            hintView.visibility = View.GONE
        }

        val filteredCountries = mutableListOf<CountryItem>()
        // When the dialog has no countries list, the adapter keeps whatever it last showed.
        if(dialog.countries != null) {
            for (i in 0 until dialog.countries!!.size) {
                // A name is kept if it starts with the query or contains it anywhere, both
                // ignoring case, and the full list's order is kept. For example, "ger" keeps
                // "Germany" through the prefix check and "Niger" through contains.
                if (dialog.countries!![i].name.length >= newText.length && dialog.countries!![i].name.substring(
                        0,
                        newText.length
                    ).equals(newText, true)
                ) {
                    filteredCountries.add(dialog.countries!![i])
                } else  {
                    if(dialog.countries!![i].name.contains(newText, true)) {
                        filteredCountries.add(dialog.countries!![i])
                    }
                }
            }
            dialog.countryAdapter.countries = filteredCountries
            dialog.countryAdapter.notifyDataSetChanged()
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }
}
