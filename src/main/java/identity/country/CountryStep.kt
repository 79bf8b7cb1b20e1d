package identity.country

import app.country.CountryItem

/**
 * Whether the issuing country needs a step of its own: [Single] when exactly one country is
 * given beforehand (the predefined-country screen), else [NoStep] (the user picks the country).
 */
sealed class CountryStep {
    data class Single(val country: CountryItem) : CountryStep()
    object NoStep : CountryStep()
}
