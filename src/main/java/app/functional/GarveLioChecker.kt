/*
 * Holds an IdentificationResultController and a CameraSessionController; the internal constructor
 * limits creation to this module.
 */
package app.functional

import app.camera.session.CameraSessionController
import app.rx.wrappers.IdentificationResultController

class GarveLioChecker internal constructor(
    internal val checkingResultsUseCase: IdentificationResultController,
    val storeSessionData: CameraSessionController
)
