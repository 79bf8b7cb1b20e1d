/*
 * Holds the UI state for a manual identification check. On creation it publishes a not-started
 * state, subscribes to the controller's result stream on the provider's io scheduler, and turns
 * each mapped result into a ManualGarveLioState on the main scheduler. Waiting results also update
 * a text flow that joins the constructor's prefix with the reported time. The one subscription is
 * kept in a CompositeDisposable, which onCleared releases.
 */
package app.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.rx.wrappers.ManualResultController
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.garvelio.domain.models.ManualIdentificationMappedResult
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualGarveLioState
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualWaitingScreenState
import identification.results.ui.ManualGarveLioUIViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ManualResultsViewModel(
    private val manualRepository: ManualResultController,
    private val rxJavaUtils: CoroutineProvider,
    waitingTimePrefix: String
) : ViewModel() {
    /**
     * Owns the results subscription so that onCleared can end it.
     */
    private val disposables = CompositeDisposable()

    val resultsState = MutableLiveData<ManualGarveLioState>()

    /**
     * The waiting screen starts in WAITING and no code in this class changes it, though it is
     * exposed as a MutableStateFlow.
     */
    internal val waitingScreenState =
        MutableStateFlow(ManualWaitingScreenState.WAITING)
    val waitingScreenStateFlow: MutableStateFlow<ManualWaitingScreenState> = waitingScreenState

    /**
     * Starts empty and is written only in the WaitingForResults branch of the subscription.
     */
    private val waitingTimeState = MutableStateFlow("")
    val waitingTimeStateFlow: MutableStateFlow<String> = waitingTimeState

    init {
        // Set before subscribing, so observers see NotStartedChecking until the first result is
        // delivered.
        resultsState.value =
            ManualGarveLioState.NotStartedChecking
        manualRepository.emitEmpty()
        // Upstream work runs on io while each emission is handled on main, so the setValue calls
        // below run on the main thread, as LiveData requires.
        val resultsRequest = manualRepository.results()
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
        disposables.add(
            resultsRequest.subscribe { result: ManualIdentificationMappedResult ->
                if (result is ManualIdentificationMappedResult.ManualIdentificationResultSuccess) {
                    // Only the approval flag goes into the UI model; the response object is passed
                    // on as it is.
                    val manualApproved = result.manualGarveLio.manualApproved
                    val authenticationResultResponseInternal =
                        result.authenticationResultResponseInternal
                    resultsState.setValue(
                        ManualGarveLioState.ManualIdentificationResultSuccess(
                            ManualGarveLioUIViewModel(manualApproved),
                            authenticationResultResponseInternal
                        )
                    )
                } else if (result is ManualIdentificationMappedResult.ManualIdentificationResultFailed) {
                    val failedString = result.string
                    resultsState.setValue(ManualGarveLioState.ManualIdentificationResultFailed(failedString))
                } else if (result is ManualIdentificationMappedResult.WaitingForResults) {
                    // For example, a prefix of "Wait" and a time of 5 give "Wait 5".
                    val text = "$waitingTimePrefix " + result.time
                    waitingTimeState.value = text
                    resultsState.setValue(
                        ManualGarveLioState.WaitingForResults(result.time)
                    )
                } else if (result is ManualIdentificationMappedResult.ManualIdentificationResultSuspected) {
                    resultsState.setValue(
                        ManualGarveLioState.ManualIdentificationResultSuspected(
                            result.authenticationResultResponseInternal
                        )
                    )
                }
            }
        )
    }

    /**
     * Disposing ends the results subscription, so no further results reach a cleared ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
