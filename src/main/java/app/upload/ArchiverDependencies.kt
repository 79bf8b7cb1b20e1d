/*
 * Holds the optional flow controller and logger that StepPhotoArchiver reads for its photo cap and
 * its error logs.
 */
package app.upload

import app.flow2.FlowController
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

class ArchiverDependencies internal constructor(
        val config: FlowController?,
        internal val logger: GallazaInternalLoggingHandlerUseCase?,
)
