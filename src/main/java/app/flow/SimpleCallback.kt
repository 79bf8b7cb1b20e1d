/*
 * Single-method callback with no arguments, invoked to perform an action.
 */
package app.flow

fun interface SimpleCallback {
    fun onAction()
}
