package app.flow

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import io.p100.app.R
import loading.LoadingState

/**
 * Shows the activity's loading dialog while the SDK loads (the liveness SDK's initialisation); the
 * dialog is kept on [owner], which cancels it when the activity goes.
 */
class ProgressDialogObserver(
    private val owner: DialogLifecycleHandler,
    private val activity: AppCompatActivity,
) : Observer<Event<LoadingState>> {
    override fun onChanged(value: Event<LoadingState>) {
        when (value.getContentIfNotHandled()) {
            LoadingState.ZoomInitializing -> {
                if (owner.dialog?.isShowing == true) return
                val dialog = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
                    .setView(activity.layoutInflater.inflate(R.layout.gallaza_dialog_liveness_id_check_loading_v2, null))
                    .setCancelable(false)
                    .create()
                owner.dialog = dialog
                dialog.show()
            }
            null -> Unit
        }
    }
}
