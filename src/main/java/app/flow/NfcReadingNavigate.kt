/*
 * Declares one no-argument run() method, with no state of its own.
 */
package app.flow

internal interface NfcReadingNavigate {
    fun run()
}
