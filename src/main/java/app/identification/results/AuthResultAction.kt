/*
 * Turns a finished manual review into navigation: when invoked, it reads the approval flag and
 * posts Event(true) to the main view model's approved-results or failed-results navigation.
 */
package app.identification.results

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import identification.results.ui.ManualGarveLioUIViewModel

internal class AuthResultAction(
    private val results: ManualGarveLioUIViewModel,
    private val fragment: ManualWaitingFragment
) : () -> Unit {
    override fun invoke() {
        val approve = results.manualApproved
        // Read at invoke time, so the fragment's onCreate must already have run.
        val mainViewModel = fragment.gallazaMainViewModel

        if (approve) {
            mainViewModel.navigation.showApprovedResults.value = Event(true)
        } else if (!approve) {
            mainViewModel.navigation.showFailedResults.value = Event(true)
        }
    }
}
