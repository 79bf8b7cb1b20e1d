/*
 * Callback interface with a single method, onFinished, called when something completes.
 */
package app.flow

interface ResultListener2 {
    fun onFinished()
}
