/*
 * Forwards each camera session state into the view model's stepResultEvents holder, replacing
 * whatever value it held.
 */
package app.ui.callbacks

import app.camerasession.state.CameraSessionState
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class ScanResultObserver(private val activity: GallazaMainActivity) : Function1<CameraSessionState, Unit> {
    override fun invoke(state: CameraSessionState) {
        activity.gallazaMainViewModel.inProcessResults.stepResultEvents.value = state
    }
}
