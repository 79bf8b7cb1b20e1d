/*
 * Opens the document camera session when the callback receives true, and does nothing on false.
 */
package app.flow

import androidx.fragment.app.FragmentManager

class DocumentSelectionLambda2(val owner: FragmentHost, val fragmentManager: FragmentManager) :
  (Boolean) -> Unit {
  override fun invoke(isStarting: Boolean) {
    if (isStarting) {
      val userDetailsService = owner.mainViewModel.identificationUserDetailsService
      // Both partner flags are null when user details are not loaded, and the session is always
      // opened with poa set to true.
      app.navigation.FragmentNavigator.showCameraSession(
        fragmentManager = fragmentManager,
        isWholeDocumentScanConfigured = userDetailsService?.partnerInfo?.isShowDocumentSelection,
        studioModeTakesOver = owner.mainViewModel.identificationUserDetailsService?.partnerInfo?.useZoomIdCheck,
        poa = true
      )
    }
  }
}
