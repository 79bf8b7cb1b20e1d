/*
 * Behaves as a zero-argument function whose result depends on the action code fixed at
 * construction. Each branch casts the target to a different type, so the caller must pass an
 * object that matches the chosen code.
 */
package app.confirmation

import app.di2.DependencyContainer
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import flowservice.FlowService

// Action 0 starts the Zoom liveness flow; any other action builds the flow service.
internal class ActionOrServiceFactory(
    private val actionType: Int,
    private val target: Any
) : () -> Any {
    override fun invoke(): Any = when (actionType) {
        0 -> OnboardingFragment.startZoomLiveness(target as OnboardingFragment)
        else -> {
            val service: APIService = (target as DependencyContainer).apiServiceProvider.apiService
            // A new FlowService is built on every invocation, with all four collaborators read
            // from the same container at that moment.
            FlowService(
                (target as DependencyContainer).metricsStore,
                (target as DependencyContainer).viewState.flowController,
                (target as DependencyContainer).loggingHandler,
                service
            )
        }
    }
}
