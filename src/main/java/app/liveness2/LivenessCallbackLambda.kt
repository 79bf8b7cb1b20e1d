/*
 * Schedules the session launch on the main thread 50 ms after a session token arrives.
 */
package app.liveness2

import app.camera2.SessionLaunchTask

class LivenessCallbackLambda(
    private val livenessDialogController: LivenessDialogController
) : (String) -> Unit {

    override fun invoke(sessionToken: String) {

        // Posting via mainHandler lets detach cancel it.
        livenessDialogController.mainHandler.postDelayed(
            SessionLaunchTask(
                livenessDialogController,
                sessionToken,
                1
            ), 50L
        )
    }
}
