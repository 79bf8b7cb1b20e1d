/*
 * Declares one no-argument run() action that implementers define.
 */
package app.flow

internal interface NavigateStep {
    fun run()
}
