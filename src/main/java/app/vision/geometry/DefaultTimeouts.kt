/*
 * Mutable, process-wide timeout in milliseconds, starting at 10000 and shared by every reader.
 */
package app.vision.geometry

object DefaultTimeouts {
    var timeoutMillis = 10000L
}
