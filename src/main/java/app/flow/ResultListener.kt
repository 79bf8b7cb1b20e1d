/*
 * Contract for observing a result with a close action, plus teardown.
 */
package app.flow

import app.faceauth.CloseAction

interface ResultListener {
    fun observeResult(action: CloseAction)
    fun onDestroy()
}
