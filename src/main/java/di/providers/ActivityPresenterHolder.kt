package di.providers

import app.gallaza.viewmodel.GallazaFlowViewModel as MainViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import liveness.flow.ZoomIdCheckUseCaseInitializer

class ActivityPresenterHolder(
    activity: DIProvidingBaseActivity?,
    gallazaMainViewModel: MainViewModel
) {
    /**
     * Built at once with the holder; a null activity is passed through unchanged.
     */
    val activityPresenter = ZoomIdCheckUseCaseInitializer(activity, gallazaMainViewModel)
}
