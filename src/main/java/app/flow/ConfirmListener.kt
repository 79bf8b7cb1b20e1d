/*
 * Contract with a single callback, onConfirm, that takes no arguments.
 */
package app.flow

interface ConfirmListener {
    fun onConfirm()
}
