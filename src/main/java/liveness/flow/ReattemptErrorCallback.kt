/*
 * Contract for reporting that liveness reattempts have been exhausted.
 */
package liveness.flow

interface ReattemptErrorCallback {
    fun showTooManyReattempts()
}
