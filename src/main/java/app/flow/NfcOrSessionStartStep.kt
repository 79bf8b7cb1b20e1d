/*
 * When invoked with true, adds one of two country selection fragments under the tag
 * IdentificationSessionInitialFragment, the tag RemoveFragmentsNavigator later removes; false does
 * nothing. The choice depends on whether the document types reduce to CountryStep.NoStep through
 * toSingleStep.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.country.CountrySelectionFragment
import app.country.CountrySelectionPredefinedFragment
import identity.country.CountryStep
import identity.steps.toSingleStep
import io.p100.app.R

internal class NfcOrSessionStartStep(
    private val parent: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Throws if value is null or not a Boolean.
        if (value as Boolean) {
            val isEid =
                parent.mainViewModel.mainState.identificationUserDetailsService.documentTypes
                    .toSingleStep() == CountryStep.NoStep

            // NoStep picks CountrySelectionFragment; any other single step picks the predefined
            // variant.
            if (isEid) {
                val fragment =
                    CountrySelectionFragment()
                // Both branches use the same factory, fade animations, container and tag, so later
                // lookups by tag treat them alike.
                FragmentTransactionFactory.create(
                    fragmentManager,
                    R.anim.custom_fade_in,
                    R.anim.custom_fade_out
                ).add(
                    R.id.gallaza_coordinatorlayout_main_fragments_container,
                    fragment,
                    "IdentificationSessionInitialFragment"
                ).apply { commit() }
            } else {
                val countrySelectionFragment = CountrySelectionPredefinedFragment()
                FragmentTransactionFactory.create(
                    fragmentManager,
                    R.anim.custom_fade_in,
                    R.anim.custom_fade_out
                ).add(
                    R.id.gallaza_coordinatorlayout_main_fragments_container,
                    countrySelectionFragment,
                    "IdentificationSessionInitialFragment"
                ).apply { commit() }
            }
        }
    }
}
