/*
 * Runs by mode. Mode 0 reports completion to a capture callback's listener. Otherwise it binds the
 * document camera, or logs and reports an error when the view finder has no display.
 */
package app.camera2

import app.sydevio.DocumentCameraFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class ViewFinderTask(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (target as CaptureController.Callback).listener.onComplete()
            else -> {
                val fragment = target as DocumentCameraFragment
                // The camera can only be bound once the view finder is attached to a display
                val viewFinder = fragment.previewView
                if (viewFinder != null && viewFinder.display != null) {
                    fragment.bindCamera(false)
                } else {
                    fragment.loggingUseCase.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "camerax_document_error_view_finder_display_null")

                    // The error goes through the fragment's camera error handling after the log
                    // event has been written.
                    fragment.handleCameraError(Throwable("viewFinderDisplayNull"))
                }
            }
        }
    }
}
