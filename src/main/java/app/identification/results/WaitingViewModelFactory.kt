/*
 * Builds the ManualResultsViewModel for a ManualWaitingFragment from the main view model's manual
 * result controller and coroutine provider, plus the localized time-left prefix; the !! makes
 * creation throw if that controller is null.
 */
package app.identification.results

import app.listeners.ManualResultsViewModel
import io.p100.app.R

internal class WaitingViewModelFactory(
    private val fragment: ManualWaitingFragment
) : () -> ManualResultsViewModel {

    override fun invoke(): ManualResultsViewModel {
        return fragment.gallazaMainViewModel.run {
            ManualResultsViewModel(
                manualRepository = manualResultController!!,
                rxJavaUtils = diProvider.coroutineProvider,
                waitingTimePrefix = fragment.getString(R.string.gallaza_manual_reviewing_status_waiting_view_time_left_title_v2),
            )
        }
    }
}
