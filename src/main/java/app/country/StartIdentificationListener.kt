/*
 * Starts identification from the preset country. It makes the back icon non-clickable and
 * non-focusable, logs the press, and starts the session. If document selection is hidden, it
 * preselects the first document. It then shows camera help and, if document selection is shown,
 * opens the document selection screen.
 */
package app.country

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

public class StartIdentificationListener(public val fragment: CountrySelectionPredefinedFragment) :
    View.OnClickListener {
  public override fun onClick(view: View) {
    fragment.backButtonV2.isClickable = false
    fragment.backButtonV2.isFocusable = false
    fragment.gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag,
        "beginIdentificationPressed Predefined")
    run {
      fragment.gallazaMainViewModel.startIdentificationSession(false, UnitSupplier)
      val viewModel = fragment.gallazaMainViewModel
      if (viewModel.identificationUserDetailsService
          ?.partnerInfo?.isShowDocumentSelection == false) {
        // Reached only when the partner info is non-null, so the service's !! holds, but the call
        // throws if documentItems is empty.
        viewModel.selectDocument(viewModel.identificationUserDetailsService!!.documentItems[0])
      }
      // Runs on both branches; the !! throws if no camera session controller is set.
      fragment.gallazaMainViewModel.cameraSessionController!!.showHelp()
      if (fragment.gallazaMainViewModel.identificationUserDetailsService
          ?.partnerInfo?.isShowDocumentSelection == true) {
        (fragment.activity as GallazaMainActivity).navigateToDocumentSelectionViewUseCase.onClick()
      }
    }
  }
}
