/*
 * Turns a country list into a single-country step only when it has exactly one entry.
 */
package identity.steps

import app.country.CountryItem
import identity.country.CountryStep
import jo.z_2

internal fun List<CountryItem>.toSingleStep(): CountryStep {
    return if (this.size == 1) CountryStep.Single(z_2.N(this)) else CountryStep.NoStep
}
