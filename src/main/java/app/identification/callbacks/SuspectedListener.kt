/*
 * Callback contract with one argument-free notification method, onSuspected.
 */
package app.identification.callbacks

public interface SuspectedListener {
    fun onSuspected()
}
