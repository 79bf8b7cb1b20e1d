package app.flow

import faceauth.FaceAuthResult.CloseAction

/**
 * Callback for a result's close action, plus a teardown hook.
 */
interface ResultListener {
    fun observeResult(action: CloseAction)
    fun onDestroy()
}
