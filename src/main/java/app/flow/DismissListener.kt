/*
 * Callback interface with a single method, onDismissed, for reacting to a dismissal.
 */
package app.flow

interface DismissListener {
    fun onDismissed()
}
