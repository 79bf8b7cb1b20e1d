package app.flow

import android.content.DialogInterface
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

/** The liveness error dialog's OK: the dialog closes and the ID check starts again from the same screen. */
class ZoomErrorOkClickListener(
    private val owner: ZoomSessionErrorPresenter,
    private val zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC,
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.zoomIdCheckUseCaseProvider.activityPresenter.initialize(zoomIdCheckInitializationParentVC)
    }
}
