/*
 * Single-callback contract invoked once the liveness step has finished.
 */
package liveness.flow

interface LivenessCompletionHandler {
    fun onLivenessCompleted()
}
