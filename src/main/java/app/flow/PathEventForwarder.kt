/*
 * Forwards a value for one of two kinds. Kind 0 treats the value as a path and passes it to the
 * main view model's navigation. Any other kind treats it as a Throwable for the session's error
 * use case.
 */
package app.flow

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import app.documentdata.DocumentSessionDependencies

class PathEventForwarder(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val path = value as String
                val navigator = target as GallazaFlowNavigator
                // The path event is set before navigate() is called, so the new value is already
                // in stringEvent when navigation runs.
                navigator.mainViewModel.navigation.stringEvent.value = Event(path)
                navigator.mainViewModel.navigate()
            }
            else -> {
                val throwable = value as Throwable
                val deps = target as DocumentSessionDependencies
                // The error is passed with a null first argument.
                deps.handleErrorUseCase.handleError(null, throwable)
            }
        }
    }
}
