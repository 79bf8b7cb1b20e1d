/*
 * Declares a single resetState method for implementers to provide.
 */
package app.flow

interface Resettable {
    fun resetState()
}
