/*
 * Adapts a plain function to the adapter's selection listener, passing each selected country
 * straight to it.
 */
package app.callbacks

import app.country.CountryItem
import app.ui.countryselection.CountrySelectionAdapter

class CountrySelectionListener(val callback: ((CountryItem) -> Unit))
    : CountrySelectionAdapter.CountrySelectionListener {

    override fun onCountrySelected(country: CountryItem) {
        callback.invoke(country)
    }
}
