/*
 * Single-method callback with no arguments, invoked when something completes.
 */
package app.flow

fun interface ActionCallback {
    fun onComplete()
}
