/*
 * Builds one ZoomIdCheckUseCaseInitializer at construction from a possibly null activity and the
 * flow view model, and exposes it as activityPresenter.
 */
package di.providers

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import liveness.flow.ZoomIdCheckUseCaseInitializer

class ActivityPresenterHolder(
    activity: DIProvidingBaseActivity?,
    gallazaMainViewModel: GallazaFlowViewModel
) {
    val activityPresenter = ZoomIdCheckUseCaseInitializer(activity, gallazaMainViewModel)
}
