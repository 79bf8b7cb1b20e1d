package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A ViewModelProvider factory that builds the view model with the given initializer (for example
 * MainViewModelProvider or EmptyStateProvider). The initializer must return the requested class.
 */
class InitializerViewModelFactory(private val initializer: () -> Any) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(initializer())!!
}
