package app.flow

import androidx.fragment.app.FragmentManager

class DocumentSelectionLambda2(val owner: FragmentHost, val fragmentManager: FragmentManager) :
  (Boolean) -> Unit {
  /**
   * Only true acts, and false is ignored.
   */
  override fun invoke(isStarting: Boolean) {
    if (isStarting) {
      val userDetailsService = owner.mainViewModel.identificationUserDetailsService
      owner.router.showCameraSession(
        supportFragmentManager = fragmentManager,
        isShowDocumentSelection = userDetailsService.details.isShowDocumentSelection,
        forceNativeModule = owner.mainViewModel.identificationUserDetailsService?.details?.useZoomIdCheck,
        isShowDocument = true
      )
    }
  }
}
