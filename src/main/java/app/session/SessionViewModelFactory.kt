/*
 * Ignores the key and the requested class: every create builds a new GallazaFlowViewModel from the
 * stored application and the handle the base factory restores for that key. With null default
 * arguments, the handle holds only the restored state.
 */
package app.session

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.gallaza.viewmodel.GallazaFlowViewModel

/** Builds the flow's view model with the activity's application and saved state. */
class SessionViewModelFactory(
    private val application: Application,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        GallazaFlowViewModel(application, handle) as T
}
