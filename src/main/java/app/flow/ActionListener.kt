/*
 * Contract with a single callback, onAction, that takes no arguments.
 */
package app.flow

interface ActionListener {
    fun onAction()
}
