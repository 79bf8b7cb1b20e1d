/*
 * Drives the liveness check dialogs for a host activity. attach stores the delegate and
 * initializes it when it is an InitializableDelegate. It then shows the loading dialog, observes
 * session token events through LivenessCallbackAdapter with arity 0, and only then requests a
 * token, so the observer exists before any token arrives. detach clears the delegate, drops
 * pending main-handler work and dismisses both dialogs.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.liveness.LivenessResult
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import delegates.InitializableDelegate
import faceauth2.FaceAuthViewModel
import io.p100.app.R
import app.liveness.LivenessViewModel
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.liveness2.LivenessDialogView

class LivenessPresenter(
    val activity: androidx.appcompat.app.AppCompatActivity,
    val livenessesViewModel: LivenessViewModel,
    val gallazaMainViewModel: GallazaFlowViewModel,
    val faceAuthenticationViewModel: FaceAuthViewModel,
    val handleZoomSDKCallbackUseCase: FaceAuthPresenter?,
    val handler: Handler,
    private val layoutInflater: LayoutInflater,
) : LivenessDialogView {

    var livenessDelegate: LivenessCheckProcessorDelegate? = null

    private var errorDialog: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null

    /**
     * Token callbacks from LivenessCallbackAdapter are posted on this handler, and detach empties
     * its queue so none runs afterwards.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Handles LivenessResult updates for whoever registers it, working directly on this
     * presenter's view models, delegate and dialogs.
     */
    val stateObserver: Observer<LivenessResult> = LivenessStateObserver(presenter = this)

    override fun attach(viewLifecycleOwner: LifecycleOwner, delegate: LivenessCheckProcessorDelegate?) {
        livenessDelegate = delegate

        if (delegate is InitializableDelegate) delegate.initialize()

        showLoadingDialog()
        @Suppress("UNCHECKED_CAST")
        livenessesViewModel.sessionTokenLiveData.observe(
            viewLifecycleOwner,
            EventObserver(LivenessCallbackAdapter(this, 0) as (String) -> Unit),
        )
        livenessesViewModel.requestSessionToken()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun dismissErrorDialog() {
        errorDialog?.dismiss()
    }

    override fun detach() {
        livenessDelegate = null
        // Passing null removes every callback and message, including the delayed DeferredRunnable
        // posts from the token observer.
        mainHandler.removeCallbacksAndMessages(null)
        errorDialog?.dismiss()
        dismissLoadingDialog()
    }

    override fun showErrorDialog(messageId: Int) {
        // While an error dialog is showing, a second error is dropped, not queued or stacked.
        val isDialogShowing = errorDialog?.isShowing ?: false

        if (isDialogShowing) return

        val builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        val title = activity.resources.getString(R.string.gallaza_alert_title_liveness_default_error)
        builder.setTitle(title)
        builder.setMessage(activity.resources.getString(messageId))
        builder.setPositiveButton(
            activity.resources.getString(R.string.gallaza_alert_positive_button_liveness_default_error),
            DialogDismissListener(this),
        )
        errorDialog = builder.create()
        errorDialog?.show()
        // Not cancelable, so back presses and outside taps do not close it.
        errorDialog?.setCancelable(false)
        val positiveButton = errorDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setTextColor(f2.a_2.c(activity, R.color.gallazaMainColorV2))
    }

    override fun showLoadingDialog() {
        // This is the same guard as the error dialog, so repeated calls never stack loading
        // dialogs.
        val isDialogShowing = loadingDialog?.isShowing ?: false

        if (isDialogShowing) return

        val builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        val view = layoutInflater.inflate(R.layout.gallaza_dialog_liveness_id_check_loading_v2, null)
        builder.setView(view)
        loadingDialog = builder.create()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

}
