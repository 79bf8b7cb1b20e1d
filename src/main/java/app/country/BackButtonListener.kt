/*
 * Handles taps on the screen's back icon. It logs the press, then opens provider selection if the
 * partner info requires it, otherwise opens the questionnaire if that is required, and otherwise
 * passes the press to the activity's back dispatcher.
 */
package app.country

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

public class BackButtonListener(public val fragment: CountrySelectionPredefinedFragment) :
    View.OnClickListener {
  public override fun onClick(view: View) {
    val event: Event<Boolean>

    fragment.gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag,
        "onBackPressed Predefined")
    // A null service or a null partner info does not equal true, so the check falls through to the
    // next branch.
    if (fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.providerSelectionRequired
        == true) {
      event = Event(true)
      fragment.gallazaMainViewModel.navigation.navigateToProviderSelection.value = event
    } else {
      if (fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.isQuestionnaireRequired
          == true) {
        event = Event(true)
        fragment.gallazaMainViewModel.navigation.navigateToQuestionnaire.value = event
      } else {
        (fragment.activity as GallazaMainActivity).onBackPressedDispatcher.onBackPressed()
      }
    }
  }
}
