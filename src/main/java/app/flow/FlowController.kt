/*
 * Contract for a flow: start it, then tear it down on destroy.
 */
package app.flow

interface FlowController {
    fun start()

    fun onDestroy()
}
