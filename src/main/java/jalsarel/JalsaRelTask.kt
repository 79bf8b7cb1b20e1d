package jalsarel

/**
 * The model timeout of the document angle detection: fires when the asked-for angle was not found in
 * time. The camera screen reports it on its next frame and clears the flag.
 */
class JalsaRelTask(private val controller: JalsaRelController) : Runnable {
    override fun run() {
        controller.modelTimedOut.set(true)
    }
}
