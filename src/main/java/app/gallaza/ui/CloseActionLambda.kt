package app.gallaza.ui

import android.view.View
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class CloseActionLambda(
    private val manager: MismatchTagsAlertManager,
    private val onDismiss: () -> Unit
) : (View) -> Unit {

    /**
     * The exit dialog is dismissed first. CloseSDK closes through the app alert, and every other
     * back action restarts at the initial identification view. activity must be an
     * GallazaMainActivity or the cast throws. onDismiss always runs last.
     */
    override fun invoke(view: View) {
        manager.exitDialog?.dismiss()

        val action = manager.sessionRouter.cameraSessionBackActionUseCase.resolveBackAction()

        when (action) {
            HandleBackActionFromCameraSessionEnum.CloseSDK ->
                (manager.activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            else ->
                (manager.activity as GallazaMainActivity).restartAndNavigateToIdentificationSessionInitialViewUseCase.onRestart()
        }

        onDismiss()
    }
}
