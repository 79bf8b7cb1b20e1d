/*
 * Contract with a single callback, onRestart, that takes no arguments.
 */
package app.flow

interface RestartListener {
    fun onRestart()
}
