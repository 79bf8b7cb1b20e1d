/*
 * When invoked with true, rebinds the authentication result screen to its results data and then
 * passes any pending result to the host's callback. Both view models come from the shared
 * ViewModelHolder. False leaves everything untouched.
 */
package app.flow

import app.listeners.AuthenticationResultViewModel
import app.results.ResultsStateObserver
import authresult.AuthResultProvider
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

class AuthenticationResultObserver(vm: ViewModelHolder) : Function1<Boolean, Unit> {
    val ref = vm

    override fun invoke(loaded: Boolean) {
        if (loaded) {
            val resultVm = ref.resultViewModel
            // The handled flag is cleared and the state is reset before the results source is
            // attached again, so the screen starts from a blank state.
            resultVm.isResultHandled = false
            resultVm.resetState()
            // Re-attach the results source to the UI state
            val uiState = resultVm.uiState
            val resultsUseCase = resultVm.resultsUseCase
            // The repository's results LiveData goes to uiState twice: first on its own, then
            // paired with an adapter that wraps a ResultsStateObserver for this view model.
            uiState.b(resultsUseCase.repository.getResultsLiveData())
            val source = resultsUseCase.repository.getResultsLiveData()
            val observer = ResultsStateObserver(resultVm)
            uiState.a(AuthenticationResultViewModel.ObserverAdapter(observer), source)
            val mainViewModel = ref.gallazaMainViewModel
            val provider = mainViewModel.diProvider
            // The cast throws ClassCastException if the provider's value is not an
            // AuthResultProvider.
            val helper = (provider.resultProvider.value as AuthResultProvider)
            // clearResult yields a stored result or null. The callback runs only for a non-null
            // result, and only if authResultCallback is set.
            val internal: AuthenticationResultResponseInternal? = helper.clearResult()
            if (internal != null) {
                mainViewModel.authResultCallback?.onAuthenticationResult(internal)
            }
        }
    }
}
