/*
 * Flips the fragment's lensFacing between 0 and 1 on click, logs which side it switched to, and
 * then rebinds the camera. The capture button is disabled and dimmed to half opacity first, and
 * nothing in this handler enables it again.
 */
package app.sydevio

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

internal class CameraSwitchClickHandler(
    private val fragment: DocumentCameraPreviewFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.takePhotoFabV2.setEnabled(false)
        fragment.takePhotoFabIconV2.setAlpha(0.5f)
        if (fragment.lensFacing == 0) {
            fragment.lensFacing = 1
            if (fragment.loggingUseCase != null) {
                fragment.loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "cameraX switched to back"
                )
            }
        } else {
            fragment.lensFacing = 0
            if (fragment.loggingUseCase != null) {
                fragment.loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "cameraX switched to front"
                )
            }
            // When switching to 0, the side logged as front, flash is turned off, but only if the
            // flash button exists and is visible.
            if (fragment.flashButton != null && fragment.flashButton!!.getVisibility() == View.VISIBLE) {
                fragment.setFlashEnabled(false)
            }
        }
        fragment.bindCamera(true)
    }
}
