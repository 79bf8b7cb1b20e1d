/*
 * Observes the view model's navigation events for the activity's lifecycle. When a restart is
 * requested, it calls the restart listener's onRestart. Every other event, Handled and Idle
 * included, is ignored.
 */
package app.documentdata

import app.flow.RestartListener
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import uistate.NavigationEvent

internal class RestartNavigationObserver(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val restartAndNavigateToIdentificationSessionInitialViewUseCase: RestartListener,
) : NavigationObserver {
    override fun observeNavigation() {
        gallazaMainViewModel.mainState.navigationEvents.observe(
            activity,
            EventObserver { event ->
                when (event) {
                    // Handled and Idle are listed explicitly, but they get the same no-op as the
                    // else branch.
                    NavigationEvent.Handled,
                    NavigationEvent.Idle,
                    -> {}

                    NavigationEvent.RestartRequested -> restartAndNavigateToIdentificationSessionInitialViewUseCase.onRestart()

                    else -> {}
                }
            },
        )
    }
}
