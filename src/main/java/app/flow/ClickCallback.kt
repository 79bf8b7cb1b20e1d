/*
 * Single-method callback with no arguments, invoked for a click.
 */
package app.flow

fun interface ClickCallback {
    fun onClick()
}
