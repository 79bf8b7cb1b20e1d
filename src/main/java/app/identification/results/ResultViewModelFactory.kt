/*
 * Builds ResultsViewModelDependencies for any ResultViewModelFragment by wrapping the sdkFinisher
 * from that fragment's main view model.
 */
package app.identification.results

import app.listeners.ResultsViewModelDependencies

internal class ResultViewModelFactory(
    private val owner: ResultViewModelFragment
) : () -> ResultsViewModelDependencies {

    override fun invoke(): ResultsViewModelDependencies {
        val callbackHandlingUseCase = owner.getMainViewModel().sdkFinisher
        return ResultsViewModelDependencies(callbackHandlingUseCase)
    }
}
