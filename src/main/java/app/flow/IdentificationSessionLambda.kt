/*
 * Shows or removes the initial identification screen in the main fragment container, always under
 * the tag IdentificationSessionInitialFragment. True picks the full country list or the
 * predefined-country screen, false removes whatever is found under that tag, and null is ignored.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.ui.FragmentFinder
import app.country.CountrySelectionPredefinedFragment as CountryPredefinedSelectionFragment
import app.country.CountrySelectionFragment
import identity.steps.toSingleStep
import io.p100.app.R
import identity.country.CountryStep

class IdentificationSessionLambda(val owner: FragmentHost, val fragmentManager: FragmentManager) :
  (Boolean?) -> Unit {
  override fun invoke(isStarting: Boolean?) {
    if (isStarting == null) {
      return
    }
    if (isStarting) {
      val userDetailsService = owner.mainViewModel.identificationUserDetailsService
      // The !! throws if user details are not loaded when true arrives. A NoStep result shows the
      // full country list, and any other result shows the predefined-country screen.
      if (userDetailsService!!.documentTypes.toSingleStep() == CountryStep.NoStep) {
        val fragment = CountrySelectionFragment()
        val transaction = fragmentManager.beginTransaction()
        // replace clears the container first. Both variants share one tag, so the removal path and
        // DocumentSelectionNavigator2's lookup find either variant.
        transaction.replace(
          R.id.gallaza_coordinatorlayout_main_fragments_container,
          fragment,
          "IdentificationSessionInitialFragment"
        )
        transaction.commit()
      } else {
        val fragment = CountryPredefinedSelectionFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(
          R.id.gallaza_coordinatorlayout_main_fragments_container,
          fragment,
          "IdentificationSessionInitialFragment"
        )
        transaction.commit()
      }
      return
    }

    val fragment =
      FragmentFinder.findFragment(owner.router, fragmentManager, "IdentificationSessionInitialFragment")
    // If nothing is found under the tag, false has no effect.
    if (fragment != null) {
      val transaction = fragmentManager.beginTransaction()
      transaction.remove(fragment)
      transaction.commit()
    }
  }
}
