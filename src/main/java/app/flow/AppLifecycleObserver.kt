/*
 * Registers the view model's foreground listener on the process-wide lifecycle each time the
 * action fires, so that listener receives app-level lifecycle events.
 */
package app.flow

import androidx.lifecycle.ProcessLifecycleOwner
import app.gallaza.viewmodel.GallazaFlowViewModel

class AppLifecycleObserver(val gallazaMainViewModel: GallazaFlowViewModel) : ActionListener {
    override fun onAction() {
        val processOwner = ProcessLifecycleOwner.get()
        processOwner.lifecycle.addObserver(gallazaMainViewModel.appLifecycleHolder.foregroundListener)
    }
}
