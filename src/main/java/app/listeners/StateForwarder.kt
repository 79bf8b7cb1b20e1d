/*
 * Passes untyped values into `garveLioState` through an unchecked cast, using `postValue`, so the
 * function may be invoked from any thread.
 */
package app.listeners

import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUIViewModelState
import identification.results.ui.GarveLioUIViewModel

class StateForwarder(val viewModel: AuthenticationResultViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val identificationResult = (value as GarveLioUIViewModelState<GarveLioUIViewModel>?)
        viewModel.garveLioState.postValue(identificationResult)
    }
}
