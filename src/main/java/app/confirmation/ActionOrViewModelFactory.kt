package app.confirmation

import app.di2.DependencyContainer
import photoupload.PrepareDataForUploadUseCaseImpl

// Action 0 starts the Zoom liveness flow; any other action builds the upload preparation use case.
internal class ActionOrViewModelFactory(
    private val actionType: Int,
    private val target: Any
) : () -> Any {
    /**
     * Action 0 needs an OnboardingFragment target and any other action needs a
     * DependencyContainer. A mismatched target throws ClassCastException.
     */
    override fun invoke(): Any = when (actionType) {
        0 -> OnboardingFragment.startZoomLiveness(target as OnboardingFragment)
        else -> PrepareDataForUploadUseCaseImpl(
            (target as DependencyContainer).networkStore,
            (target as DependencyContainer).uploadProcessor.value,
            (target as DependencyContainer).photoUploadHelper.value
        )
    }
}
