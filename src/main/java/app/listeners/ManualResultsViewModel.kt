package app.listeners

import androidx.compose.runtime.e0_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.y_2
import app.rx.wrappers.ManualResultController
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.garvelio.domain.models.ManualIdentificationMappedResult
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualGarveLioState
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualWaitingScreenState
import identification.results.ui.ManualGarveLioUIViewModel
import streams.MutableStateHolder
import app.disposable.a_2

class ManualResultsViewModel(
    private val manualRepository: ManualResultController,
    private val rxJavaUtils: CoroutineProvider,
    waitingTimePrefix: String
) : r0_2() {
    private val disposables = a_2()

    val resultsState = y_2<ManualGarveLioState>()

    /**
     * The waiting screen starts in WAITING and no code in this class changes it, though it is
     * exposed as a MutableStateHolder.
     */
    private val waitingScreenState =
        e0_2.a(ManualWaitingScreenState.WAITING)
    val waitingScreenStateFlow: MutableStateHolder<ManualWaitingScreenState> = waitingScreenState

    /**
     * Starts empty until the first WaitingForResults result supplies a time.
     */
    private val waitingTimeState = e0_2.a("")
    val waitingTimeStateFlow: MutableStateHolder<String> = waitingTimeState

    init {
        // Set before subscribing so the state holds a defined value before the first result
        // arrives.
        resultsState.value =
            ManualGarveLioState.NotStartedChecking
        manualRepository.emitEmpty()
        val resultsRequest = manualRepository.results()
            .k(rxJavaUtils.io)
            .h(rxJavaUtils.main)
        // The subscription is kept in disposables, the same object that d() hands off to.
        disposables.c(
            resultsRequest.i { result: ManualIdentificationMappedResult ->
                if (result is ManualIdentificationMappedResult.ManualIdentificationResultSuccess) {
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
                    // Prefix and time are joined by one space, so the prefix "Waiting:" with time
                    // 5 gives "Waiting: 5".
                    val text = "$waitingTimePrefix " + result.time
                    // The text is written before resultsState changes to WaitingForResults.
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

    override fun d() {
        disposables.d()
    }
}
