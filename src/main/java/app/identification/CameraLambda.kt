/*
 * Dispatches one single-argument callback to two unrelated targets chosen by id, casting target to
 * the type each branch expects. Branch 0 stops the country request timer and forwards the error;
 * the other branch tints the take-photo button and, when the fragment is attached, logs the press
 * and captures a photo.
 */
package app.identification

import android.content.res.ColorStateList
import app.camera.FaceCameraPreviewFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import io.p100.app.R

// id 0: failure handler for the country request; any other id: take-photo button click.
internal class CameraLambda(val target: Any, val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // The value must be a non-null Throwable here, or the !! below throws; a target of
                // another type fails the cast on the next line.
                val throwable = value as Throwable?
                val dependencies = target as CountrySelectionDependencies
                // Cancelling first means the countdown stops before the error is handed on.
                dependencies.endpointTimerManager.timer.cancel()
                dependencies.errorUseCase.handleError(null, throwable!!)
            }
            else -> {
                val fragment = target as FaceCameraPreviewFragment
                val view = fragment.takePhotoFabIconV2
                x2.f_2.c(
                    view,
                    ColorStateList.valueOf(
                        f2.a_2.c(
                            view.getContext(),
                            R.color.gallazaFaceCameraPreviewSessionTakePhotoButtonFocusedTintColor
                        )
                    )
                )
                fragment.takePhotoFab.setBackgroundTintList(
                    ColorStateList.valueOf(
                        f2.a_2.c(
                            fragment.requireContext(),
                            R.color.gallazaFaceCameraPreviewSessionTakePhotoButtonFocusedBackgroundColor
                        )
                    )
                )
                // Only a fragment attached to an activity logs and captures; the tint changes
                // above run either way.
                if (fragment.getActivity() != null) {
                    val loggingHandler = fragment.loggingUseCase
                    if (loggingHandler != null) {
                        loggingHandler.logEvent(
                            GallazaLoggingTypeEnum.CAMERASESSION.tag,
                            "takePicturePressed - " + Step.FACE.jsonName
                        )
                    }
                    fragment.capturePhoto()
                }
            }
        }
    }
}
