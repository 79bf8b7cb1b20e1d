/*
 * Declares one callback that implementers run when a session is closed.
 */
package app.flow

interface SessionCallback {
    fun onSessionClosed()
}
