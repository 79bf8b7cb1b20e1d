/*
 * Places a provided custom waiting fragment into the main fragments container. The argument is
 * cast to CustomWaitingFragment, and only the FragmentProvided case does anything. When the
 * callback controller holds a handler, the lambda first links the continue-flow subject to a
 * reload of results on the main scheduler, subscribing only while no observer exists. It then
 * signals onComplete on the activity's authentication-results use case. The host's context must be
 * a GallazaMainActivity.
 */
package app.flow

import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.FragmentManager
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import io.p100.app.R
import app.reactive.CallbackObserver

class AuthenticationFragmentLambda(
    val host: FragmentHost,
    val fragmentManager: FragmentManager
) : (Any?) -> Unit {
    override fun invoke(viewModel: Any?) {
        // The cast throws if the argument is null or of another type.
        val customWaitingFragment = viewModel as CustomWaitingFragment

        if (customWaitingFragment is CustomWaitingFragment.FragmentProvided) {
            val callbackController = GallazaCallbackController
            if (callbackController.gallazaInProcessGarveLioHandler != null) {
                val waitForContinueFlowUseCase = (host.context as GallazaMainActivity).waitForContinueFlowUseCase
                // Subscribe only once while nobody observes the continue-flow subject yet
                if (!callbackController.continueFlowSubject.hasObservers()) {
                    val flowViewModel = waitForContinueFlowUseCase.viewModel
                    val disposables = flowViewModel.disposables
                    val continueFlow = callbackController.continueFlowSubject
                        .subscribeOn(flowViewModel.diProvider.coroutineProvider.io)
                        .observeOn(flowViewModel.diProvider.coroutineProvider.main)
                    // Each emitted value makes the results view model reload; errors go to the
                    // flow's error handler with a null first argument.
                    val observer = CallbackObserver<Boolean>(
                        { waitForContinueFlowUseCase.resultViewModel.loadGarveLio() },
                        { flowViewModel.errorHandler.handleError(null, it) }
                    )
                    continueFlow.subscribe(observer)
                    // The subscription is held in the flow view model's disposables, so disposing
                    // those ends it.
                    disposables.add(observer)
                }

                (host.context as GallazaMainActivity)
                    .observeAuthenticationResultsForCustomViewControllerForCustomViewControllerUseCase
                    .onComplete()
            }

            val fragment = customWaitingFragment.fragment
            val tag = "AuthenticationFragment"

            val transaction = BackStackRecord(fragmentManager)
            transaction.d(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                tag
            )
            transaction.j()
        }
    }
}
