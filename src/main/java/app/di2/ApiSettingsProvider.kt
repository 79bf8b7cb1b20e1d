/*
 * Builds a FaceDetectionController from the container's logging handler and face-auth config, plus
 * the settings of the GallazaController singleton as read at each invoke.
 */
package app.di2

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import facedetection.FaceDetectionController

class ApiSettingsProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        FaceDetectionController(
            owner.loggingHandler,
            GallazaController.getInstance().settings,
            owner.faceAuthConfig,
        )
}
