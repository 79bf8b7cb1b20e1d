/*
 * Declares a single no-argument run() operation with no state.
 */
package app.flow

internal interface ConfirmationNavigate {
    fun run()
}
