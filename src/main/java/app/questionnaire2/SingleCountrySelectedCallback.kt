package app.questionnaire2

import app.country.CountryItem

/**
 * Takes the country picked for a single-country question: closes the picker and stores the
 * country's ISO2 code as the answer (setCountry shows its name).
 */
class SingleCountrySelectedCallback(private val holder: QuestionnaireAdapter.CountryViewHolder) : (CountryItem) -> Unit {

    override fun invoke(country: CountryItem) {
        holder.countrySelection.dismiss()
        holder.selectedCountryCode = country.countryCode
        holder.setCountry(country.countryCode)
    }
}
