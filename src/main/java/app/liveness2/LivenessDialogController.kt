/*
 * Drives the dialogs around a liveness check. attach stores the delegate, shows a blocking loading
 * dialog and requests a session token; the token's arrival schedules the session launch through
 * LivenessCallbackLambda. The error and loading dialogs are held in fields, so repeat show calls
 * do nothing while one is visible. detach undoes attach by dropping the delegate, cancelling
 * posted work and closing both dialogs.
 */
package app.liveness2

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.camera.CameraDataStateStore
import delegates.InitializableDelegate as LivenessFlowDelegate
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.liveness.LivenessViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import io.p100.app.R

class LivenessDialogController internal constructor(
    internal val activity: AppCompatActivity,
    internal val livenessesViewModel: LivenessViewModel,
    internal val gallazaMainViewModel: GallazaFlowViewModel,
    private val cameraDataStateStore: CameraDataStateStore,
    internal val handleZoomSDKCallbackUseCase: ZoomSdkCallbackHandler,
    internal val handler: Handler,
    private val layoutInflater: LayoutInflater
) : LivenessDialogView {

    /**
     * Set by attach and cleared by detach; readers such as EnrollmentResponseHandler2 use ?. so
     * reports after detach are dropped.
     */
    internal var livenessDelegate: LivenessCheckProcessorDelegate? = null
    internal val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var loadingDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    internal val viewObserver = OnBoardingVideoLaunchBlock(this)

    override fun attach(viewLifecycleOwner: LifecycleOwner, livenessDelegate: LivenessCheckProcessorDelegate?) {
        this.livenessDelegate = livenessDelegate
        // Only a delegate of the InitializableDelegate type, imported here as
        // LivenessFlowDelegate, is initialized; any other is stored as it is.
        if (livenessDelegate is LivenessFlowDelegate) {
            livenessDelegate.initialize()
        }
        showLoadingDialog()

        livenessesViewModel.sessionTokenLiveData.observe(viewLifecycleOwner, EventObserver(LivenessCallbackLambda(this)))
        livenessesViewModel.requestSessionToken()
    }

    override fun detach() {
        livenessDelegate = null
        // Removes every pending callback on mainHandler, including a SessionLaunchTask still
        // inside its 50 ms delay; the injected handler is not cleared here.
        mainHandler.removeCallbacksAndMessages(null)
        errorDialog?.dismiss()
        dismissLoadingDialog()

    }

    override fun showErrorDialog(@StringRes errorMessage: Int) {
        // Returns early while an error dialog is showing, so a second error does not stack another
        // dialog.
        if (errorDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        val dialogTitle = activity.resources.getString(R.string.gallaza_alert_title_liveness_default_error)
        builder.setTitle(dialogTitle)

        val dialogMessage = activity.resources.getString(errorMessage)
        builder.setMessage(dialogMessage)

        val resources: Resources = activity.resources
        val buttonText = resources.getString(R.string.gallaza_alert_positive_button_liveness_default_error)
        val dialogClickListener = CloseAppAlertDialogUseCase(this)
        builder.setPositiveButton(buttonText, dialogClickListener)
        errorDialog = builder.create()
        errorDialog?.let { dialog ->
            dialog.show()
            dialog.setCancelable(false)
            // Dialog buttons exist only after show, so the colour is set afterwards and getButton
            // is null-checked.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                f2.a_2.c(
                    activity,
                    R.color.gallazaMainColorV2
                )
            )
        }
    }

    override fun dismissErrorDialog() {
        errorDialog?.dismiss()
    }


    override fun showLoadingDialog() {
        // A dismissed dialog fails this check, so the next call builds a fresh one.
        if (loadingDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        val dialogView = layoutInflater.inflate(R.layout.gallaza_dialog_liveness_id_check_loading_v2, null)
        builder.setView(dialogView)

        loadingDialog = builder.create()

        // The dialog is not cancelable, so back presses and outside taps cannot close it; only
        // dismissLoadingDialog does.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

}
