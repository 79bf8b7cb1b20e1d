package jalsarel

/**
 * The session timeout of the document angle detection (40 s after the start). The camera screen
 * reports it on its next frame and clears the flag.
 */
class JalsaRelTimeoutTask(private val controller: JalsaRelController) : Runnable {
    override fun run() {
        controller.sessionTimedOut.set(true)
    }
}
