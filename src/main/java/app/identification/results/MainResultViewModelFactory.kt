/*
 * Builds ResultsViewModelDependencies for a ManualWaitingFragment by wrapping the sdkFinisher of
 * that fragment's main view model.
 */
package app.identification.results

import app.listeners.ResultsViewModelDependencies

internal class MainResultViewModelFactory(
    private val fragment: ManualWaitingFragment
) : () -> ResultsViewModelDependencies {

    override fun invoke(): ResultsViewModelDependencies {
        val callbackHandlingUseCase = fragment.gallazaMainViewModel.sdkFinisher
        return ResultsViewModelDependencies(callbackHandlingUseCase)
    }
}
