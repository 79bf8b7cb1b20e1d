/*
 * Single-method callback that is handed a SavedStateHandle to observe.
 */
package app.flow

fun interface LifecycleObserverCallback {
    fun observeOwner(owner: androidx.lifecycle.SavedStateHandle)
}
