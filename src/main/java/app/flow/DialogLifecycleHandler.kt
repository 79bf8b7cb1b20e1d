/*
 * Ties a progress dialog to an activity: attachDialog observes the view model's loading state with
 * an observer that is given this handler, and onDestroy cancels any dialog currently held.
 */
package app.flow

import androidx.appcompat.app.AlertDialog
import app.gallaza.viewmodel.GallazaFlowViewModel
import androidx.appcompat.app.AppCompatActivity

class DialogLifecycleHandler(
  val mainViewModel: GallazaFlowViewModel
) : DialogLifecycle {

  var dialog: AlertDialog? = null

  override fun attachDialog(activity: AppCompatActivity) {
    mainViewModel.loadingState.observe(activity, ProgressDialogObserver(this, activity))
  }

  override fun onDestroy() {
    dialog?.cancel()
  }
}
