/*
 * Bundles the main flow view model and the authentication result view model, so
 * AuthenticationResultObserver and ThrowableLogger can reach both through one reference.
 */
package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel
import app.listeners.AuthenticationResultViewModel

class ViewModelHolder(
    gallazaMainViewModel: GallazaFlowViewModel,
    resultViewModel: AuthenticationResultViewModel
) {
    val gallazaMainViewModel: GallazaFlowViewModel = gallazaMainViewModel
    val resultViewModel: AuthenticationResultViewModel = resultViewModel
}
