/*
 * Keeps at most one non-cancelable loading dialog per instance, built from a layout whenever none
 * is showing. Other components reach it through getAlertDialog to dismiss it.
 */
package liveness.flow

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.p100.app.R

class LivenessLoadingAlertUseCaseImpl(
    private val activity: DIProvidingBaseActivity,
    private val inflater: LayoutInflater,
) : LivenessIdCheckAlertUseCase {

    private var dialog: AlertDialog? = null

    override fun getAlertDialog(): AlertDialog? {
        return dialog
    }

    override fun onDestroy() {
        dialog?.dismiss()
    }

    override fun showLoadingDialog() {
        // A dialog already on screen is kept, so repeated calls never stack dialogs. A dismissed
        // one is replaced by a new instance.
        val dialogJustShown = dialog?.isShowing == true
        if (dialogJustShown) {
            return
        }

        val builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        val contentView = inflater.inflate(R.layout.gallaza_dialog_liveness_id_check_loading_v2, null)
        builder.setView(contentView)
        dialog = builder.create()
        
        dialog?.setCancelable(false)
        dialog?.show()
    }
}
