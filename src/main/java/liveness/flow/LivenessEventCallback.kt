/*
 * Contract for starting observation of liveness view-state events.
 */
package liveness.flow

interface LivenessEventCallback {
    fun observeEvents()
}
