/*
 * Decides what onLifecycleEvent does by checking which screens are in the fragment manager, looked
 * up by tag, in a fixed priority order. Capture and result screens bring up the restart prompt,
 * and splash and ZalvaTo screens swallow the event. Entry-level screens go to the close-app
 * confirmation. Otherwise the loaded user details choose between country selection, provider
 * selection, questionnaire or closing. Each group returns early, so the first group that matches
 * wins.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.navigation.domain.models.NavigationFromDocumentSelectionEnum
import identity.steps.toSingleStep
import identity.country.CountryStep
import app.flow.RestartListener_Dismissible as RestartAuthenticationDialogUseCase

class DocumentSelectionNavigator2(
  val mainViewModel: GallazaFlowViewModel,
  val fragmentManager: FragmentManager,
  val restartAuthenticationDialogUseCase: RestartAuthenticationDialogUseCase,
  val closeAppAlertDialogUseCase: CloseAppAlertDialogUseCase
) : LifecycleListener {

  override fun onLifecycleEvent() {
    // Each lookup is null unless a fragment with exactly this tag is in this manager, so a screen
    // added under a different tag falls through to later branches.
    val nfcReadingFragment = fragmentManager.findFragmentByTag("NFCReadingFragment")
    val documentsCameraSessionFragment = fragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")
    val splashScreenFragment = fragmentManager.findFragmentByTag("SplashScreenFragment")
    val documentPhotoResultFragment = fragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
    val faceCameraResultFragment = fragmentManager.findFragmentByTag("FACE_CAMERA_RESULT_FRAGMENT")
    val faceCameraSessionFragment = fragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
    val identificationSessionInitialFragment =
      fragmentManager.findFragmentByTag("IdentificationSessionInitialFragment")
    val providerSelectionFragment = fragmentManager.findFragmentByTag("ProviderSelectionFragment")
    val providerLoginFragment = fragmentManager.findFragmentByTag("ProviderLoginFragment")
    val zalvaToFragment = fragmentManager.findFragmentByTag("ZalvaToFragment")
    val bankVerificationFragment = fragmentManager.findFragmentByTag("BankVerificationFragment")
    // Capture and result screens ask before restarting the authentication
    if (nfcReadingFragment != null || documentPhotoResultFragment != null || faceCameraResultFragment != null ||
      faceCameraSessionFragment != null || documentsCameraSessionFragment != null
    ) {
      restartAuthenticationDialogUseCase.onRestart()
      return
    }
    // This check runs after the capture check, so a splash screen shown alongside a capture screen
    // still gets the restart prompt.
    if (splashScreenFragment != null || zalvaToFragment != null) {
      return
    }
    // These screens skip all document-selection routing and go straight to the close-app
    // confirmation.
    if (identificationSessionInitialFragment != null || providerSelectionFragment != null ||
      providerLoginFragment != null || bankVerificationFragment != null
    ) {
      closeAppAlertDialogUseCase.onConfirm()
      return
    }
    // Without loaded user details the event is ignored, and both locals refer to the same object.
    val currentUserDetailsModel = mainViewModel.identificationUserDetailsService ?: return
    val userDetailsService = currentUserDetailsModel
    val documentSelectionNavigate: NavigationFromDocumentSelectionEnum =
      when (userDetailsService.issuingCountrySkipped) {
        IssuingCountrySkippedEnum.IssuingCountrySkipped -> {
          when (userDetailsService.documentTypes.toSingleStep()) {
            CountryStep.NoStep -> NavigationFromDocumentSelectionEnum.NavigateToCountrySelection
            is CountryStep.Single -> {
              // Provider selection takes precedence over the questionnaire when both partner flags
              // are set.
              if (userDetailsService.partnerInfo.providerSelectionRequired) {
                NavigationFromDocumentSelectionEnum.NavigateToProviderSelection
              } else if (userDetailsService.partnerInfo.isQuestionnaireRequired) {
                NavigationFromDocumentSelectionEnum.NavigateToQuestionnaire
              } else {
                NavigationFromDocumentSelectionEnum.CloseSDK
              }
            }
          }
        }
        IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> NavigationFromDocumentSelectionEnum.NavigateToCountrySelection
      }
    // Provider selection and questionnaire are triggered by setting Event(true) on the view
    // model's navigation values. CloseSDK, and any other value, falls to the close-app
    // confirmation.
    when (documentSelectionNavigate) {
      NavigationFromDocumentSelectionEnum.NavigateToCountrySelection -> mainViewModel.showCountrySelection(true)
      NavigationFromDocumentSelectionEnum.NavigateToProviderSelection -> mainViewModel.navigation.navigateToProviderSelection.value =
        Event(true)
      NavigationFromDocumentSelectionEnum.NavigateToQuestionnaire -> mainViewModel.navigation.navigateToQuestionnaire.value =
        Event(true)
      else -> closeAppAlertDialogUseCase.onConfirm()
    }
  }
}
