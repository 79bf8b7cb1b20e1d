/*
 * Declares the two hooks a face-liveness result handler provides: submitting a success and
 * starting to observe results.
 */
package app.liveness2

interface LivenessResultListener {
    fun onSuccess()

    fun observeZoomResults()
}
